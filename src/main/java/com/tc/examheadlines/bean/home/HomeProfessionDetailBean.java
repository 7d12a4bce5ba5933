/*
 * Holds one detail record split into a User and a Result; Result.user_id is a separate String from
 * User.id and nothing here checks that they match.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeProfessionDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public User user;
        public Result result;


    }

    public static class User {

        public String username;
        public String img_url;
        public String id;
        public String school_name;
        public String specialty_name;
        public int sex;
        public int attention_num;
        public int like_num;
        public int integral_num;
        public int transpond_num;
    }

    public static class Result {

        public String user_id;
        public String id;
        public String info;
        public String money;
        public String title;
        /**
         * Null until set and possibly empty, so reading its first element needs a check.
         */
        public List<String> img_url_arr;
    }
}
