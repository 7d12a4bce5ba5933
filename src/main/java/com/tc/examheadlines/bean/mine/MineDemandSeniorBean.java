/*
 * Holds a count and Result rows, each with id, info, create_time and an int status.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineDemandSeniorBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String id;
        public String info;
        public String create_time;
        /**
         * 0 lies outside the listed states, so it marks an unset status.
         */
        public int status; //冻结成功状态: 1.付款中，2.申请中，3.审查中，4成功

    }
}
