/*
 * Wraps one DataBean of Strings; integral_num is a String here, though it is an int on the Home
 * user beans.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

public class HomeYZSureOrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String img_url;
        public String money;
        public String integral_num;
        public String id;
        public String title;
    }
}
