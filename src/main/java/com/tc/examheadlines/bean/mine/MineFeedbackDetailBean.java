/*
 * Holds one DataBean of id, title, content and create_time strings, each null until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineFeedbackDetailBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String id;
        public String title;
        public String content;
        public String create_time;

    }
}
