/*
 * Holds a count and a list of Result rows in DataBean, each with id, title, content and
 * create_time strings.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息通知
 */
public class MessageNoticeBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String id;
        public String title;
        public String content;
        public String create_time;
    }
}
