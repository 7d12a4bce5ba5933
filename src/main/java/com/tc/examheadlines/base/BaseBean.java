package com.tc.examheadlines.base;

/**
 * The backend's envelope: code 0 is success, msg tells why not.
 */
public class BaseBean {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
