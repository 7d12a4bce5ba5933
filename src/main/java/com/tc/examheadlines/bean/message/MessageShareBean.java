/*
 * Holds a count and a list of Result rows in DataBean; each row has create_time, username, img_url
 * and an int type that reads 0 when absent.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息转发
 */
public class MessageShareBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;

    }

    public static class Result {
        public String create_time;
        public String username;
        public String img_url;
        public int type;
    }
}
