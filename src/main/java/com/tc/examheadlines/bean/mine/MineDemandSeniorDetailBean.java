/*
 * Holds one DataBean of info, id, s_title and sp_title strings, all null until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineDemandSeniorDetailBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String info;
        public String id;
        public String s_title;
        public String sp_title;

    }
}
