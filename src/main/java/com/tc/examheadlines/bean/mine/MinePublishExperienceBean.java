/*
 * Holds a count and Result rows in DataBean. comment_num and like_num are strings here, unlike the
 * int counters in other beans, so they need parsing before any arithmetic.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 我发表的学习经验
 */
public class MinePublishExperienceBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String id;
        public String title;
        public String comment_num;
        public String like_num;
        public String create_time;
        public String img_url;

    }
}
