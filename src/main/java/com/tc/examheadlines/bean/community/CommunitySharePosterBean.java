/*
 * Wraps one DataBean with image URL, info text, a d_time String and an int num_day.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunitySharePosterBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String img_url;
        public String info;

        public String d_time;
        public int num_day;
    }
}
