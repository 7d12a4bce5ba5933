/*
 * Carries a count and a result list of user entries whose counters and flags are ints that default
 * to 0.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeSeniorBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    public static class Result {

        public String specialty_name;
        public String username;
        public String img_url;
        public int like_num;
        public int attention_num;
        public String id;
        public int integral_num;
        public String school_name;
        public int transpond_num;
        public int sex;
        /**
         * An int rather than a boolean, so tests against it compare numbers;
         * HomeSeniorDetailBean.UserBean has the same field.
         */
        public int is_gz;
    }
}
