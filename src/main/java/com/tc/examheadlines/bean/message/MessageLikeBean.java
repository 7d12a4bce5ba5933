/*
 * Holds a count and a list of Result rows in DataBean; each row carries two identifiers, pcrl_id
 * and id, both strings, beside its display fields.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息-点赞
 */
public class MessageLikeBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String title;
        public String pcrl_id;
        public String create_time;
        public String username;
        public String id;
        public String img_url;
    }
}
