/*
 * Holds a count and a list of Result rows in DataBean. Each row has goods_id beside id, and money
 * and status as strings; type and is_evaluate are ints, both 0 until set.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineBuyYzCommodityBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;

    }

    public static class Result {
        public String create_time;
        public String img_url;
        public String goods_id;
        public String title;
        public String status;
        public int type;
        public String id;
        public String money;
        public int is_evaluate;

    }
}
