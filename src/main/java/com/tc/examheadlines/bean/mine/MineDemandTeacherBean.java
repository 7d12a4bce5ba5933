/*
 * Holds a count and Result rows of string fields plus an int status.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineDemandTeacherBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<Result> result;
    }

    public static class Result {
        public String s_title;
        public String sp_title;
        public String id;
        public String duty;
        public String create_time;
        public String username;
        /**
         * As in the other demand beans, 0 is not a listed state and marks an unset status.
         */
        public int status; //冻结成功状态: 1.付款中，2.申请中，3.审查中，4成功

    }
}
