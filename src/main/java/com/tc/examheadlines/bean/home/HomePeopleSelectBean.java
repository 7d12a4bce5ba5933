/*
 * Carries a count and a result list of user entries; Result is nested beside DataBean, not inside
 * it.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomePeopleSelectBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    /**
     * Has the same fields as HomeSeniorBean.Result except is_gz, yet the two types are unrelated,
     * so one cannot stand in for the other.
     */
    public static class Result {

        public String specialty_name;
        public String username;
        public String img_url;
        public int like_num;
        public int sex;
        public int attention_num;
        public String id;
        public int integral_num;
        public String school_name;
        public int transpond_num;
    }
}
