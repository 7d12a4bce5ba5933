/*
 * Holds a count and a list of Result rows in DataBean. Compared with the adoption bean's rows,
 * each Result here also has int id, sex and is_cn fields, all 0 until set.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息回答/互动
 */
public class MessageAnswerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public int id;
        public String img_url;
        public String create_time;
        public String title;
        public String username;
        public int sex;
        public int like_num;
        public int circusee_num;
        public int duration_time;
        public int is_cn;
        public String audio_url;
        public int is_accept;

    }
}
