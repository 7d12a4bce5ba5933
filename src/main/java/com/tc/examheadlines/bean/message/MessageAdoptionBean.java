/*
 * Holds a count plus a list of Result rows inside DataBean. Result is a sibling nested class, so
 * it is named MessageAdoptionBean.Result rather than through DataBean.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息-采纳
 */
public class MessageAdoptionBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String title;
        public String img_url;
        public String create_time;
        public String audio_url;
        public int duration_time;
        public String username;
        public int like_num;
        public int circusee_num;
        public int is_accept;
    }

}
