/*
 * Holds lx_day and a list of SignListBean entries. Each entry pairs a time string with an int
 * is_qd that is 0, an unlisted state, when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineYzSignBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int lx_day;
        public List<SignListBean> list;
    }

    public static class SignListBean {
        public String time;
        public int is_qd;//签到状态: 1.可以签到,2.已经签到,3.不可签到

    }
}
