/*
 * Holds a two-level list. DataBean has a count and Result rows, and each Result carries its own
 * child list of ChildBean entries with img_url, money and username.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息围观
 */
public class MessageOnlookerBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;

    }

    public static class ChildBean {
        public String img_url;
        /**
         * money is a String here, so it must be parsed before any arithmetic.
         */
        public String money;
        public String username;
    }

    public static class Result {
        public String id;
        public String title;
        public String create_time;
        public String audio_url;
        public String username;
        public String img_url;
        public int circusee_num;
        public int duration_time;
        public List<ChildBean> child;
    }
}
