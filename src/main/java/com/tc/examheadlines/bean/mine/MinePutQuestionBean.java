/*
 * Holds a count and Result rows in DataBean, each with title, id, create_time and an int
 * answer_num that reads 0 when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MinePutQuestionBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;

    }

    public static class Result {
        public String title;
        public String id;
        public String create_time;
        public int answer_num; //回答次数

    }
}
