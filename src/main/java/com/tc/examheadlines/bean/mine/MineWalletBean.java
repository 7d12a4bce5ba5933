/*
 * Holds a count, a sum_money string and Result rows in DataBean. Each row keeps money as a string,
 * and its int type reads 0 when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineWalletBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public String sum_money;
        public List<Result> result;

    }

    public static class Result {
        public String title;
        public int type;
        public String money;
        public String create_time;
        public String id;

    }
}
