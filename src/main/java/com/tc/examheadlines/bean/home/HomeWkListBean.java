/*
 * Carries a count and a result list; Result is reused by HomeSeniorDetailBean.smallClass, so its
 * fields serve both.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeWkListBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    public static class Result {

        public String money;
        public String num;
        public String title;
        public String id;
        public String img_url;
    }
}
