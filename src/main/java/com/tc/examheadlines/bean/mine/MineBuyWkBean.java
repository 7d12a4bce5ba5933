/*
 * Holds a count and a list of Result rows in DataBean. Each row keeps money and status as strings,
 * while is_evaluate is an int that reads 0 when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 我购买的文库
 */
public class MineBuyWkBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String small_class_id;
        public String title;
        public String create_time;
        public String img_url;
        public String money;
        public String id;
        public String status;
        public int is_evaluate;

    }
}
