/*
 * Holds a count and a list of Result rows in DataBean; each row has title, username, create_time,
 * img_url and a rest_id string.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息-邀请
 */
public class MessageInviteBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String title;
        public String username;
        public String create_time;
        public String img_url;
        public String rest_id;
    }
}
