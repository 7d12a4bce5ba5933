/*
 * Holds one DataBean of six strings: duty, id, s_title, sp_title, content and username, each null
 * until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineDemandTutorDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String duty;
        public String id;
        public String s_title;
        public String sp_title;
        public String content;
        public String username;

    }
}
