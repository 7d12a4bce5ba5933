/*
 * Holds a count, a sum_integral string and Result rows in DataBean. Each row keeps integral as a
 * string, and its int type reads 0 when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineMyzDetailBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public String sum_integral;
        public List<Result> result;
    }

    public static class Result {
        public String title;
        public String integral;
        public String create_time;
        public int type; //1是收入  2是支出
        public String id;

    }
}
