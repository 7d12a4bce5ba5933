/*
 * Carries a count and a result list; Result sits beside DataBean rather than inside it, so it is
 * named HomeAdvisoryBean.Result.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeAdvisoryBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;
    }

    public static class Result {

        public String id;
        public int answer_num;
        public int circusee_num;
        public String img_url;
        public String info;
        public int like_num;
        /**
         * Kept as a String while the other counters in Result are ints.
         */
        public String money;
        public String title;
    }
}
