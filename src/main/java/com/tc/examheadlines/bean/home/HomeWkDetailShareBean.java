/*
 * Wraps one DataBean of Strings, all null until set: id, er_w_url, img_url, url, money and title.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

public class HomeWkDetailShareBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String er_w_url;
        public String img_url;
        public String url;
        public String money;
        public String title;
    }
}
