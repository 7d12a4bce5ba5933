/*
 * Holds a count and a list of Result rows in DataBean; each row carries only strings: title,
 * username, img_url and create_time.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息评论
 */
public class MessageCommentBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String title;
        public String username;
        public String img_url;
        public String create_time;
    }
}
