/*
 * Wraps a single DataBean with id and content strings; data is null until assigned.
 */
package com.tc.examheadlines.bean.login;

import com.tc.examheadlines.base.BaseBean;

public class LoginAgreementBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String content;
    }

}
