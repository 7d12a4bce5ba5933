/*
 * Carries a count and a result list; each Result keeps money as a String and is_goods as an int
 * that defaults to 0.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeYZShopBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;
    }

    public static class Result {

        public String id;
        public String img_url;
        public String money;
        public String title;
        public int is_goods;
    }
}
