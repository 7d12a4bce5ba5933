/*
 * Holds a count and a list of Result rows in DataBean, each with username, image, school and
 * specialty strings.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息关注
 */
public class MessageAttentionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public int id;
        public String username;
        public int sex;
        public String img_url;
        /**
         * is_gz and is_new are plain ints, so an absent value reads as 0.
         */
        public int is_gz;
        public int is_new;
        public String school_name;
        public String specialty_name;
    }
}
