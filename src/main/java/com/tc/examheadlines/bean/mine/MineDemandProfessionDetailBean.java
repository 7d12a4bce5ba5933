/*
 * Holds one DataBean of info, code, title and s_title strings, all null until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineDemandProfessionDetailBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String info;
        public String code;
        public String title;
        public String s_title;

    }
}
