/*
 * Holds a count and Result rows, each with id, title, create_time and an int status.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineDemandProfessionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String id;
        public String title;
        /**
         * Listed states start at 1, so 0 here means status was never set.
         */
        public int status; //冻结成功状态: 1.付款中，2.申请中，3.审查中，4成功
        public String create_time;

    }
}
