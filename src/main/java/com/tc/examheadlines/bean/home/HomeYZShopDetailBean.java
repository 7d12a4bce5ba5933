/*
 * Holds one record with String id, content, money and title, plus an img_url_arr list that is null
 * until set.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeYZShopDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String content;
        public String money;
        public String title;
        public List<String> img_url_arr;
    }
}
