package com.tc.examheadlines.bean.login;

import com.tc.examheadlines.base.BaseBean;

public class LoginRegisteredBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * The new account's token, saved and sent as the "token" header afterwards.
         */
        public String token;
    }
}
