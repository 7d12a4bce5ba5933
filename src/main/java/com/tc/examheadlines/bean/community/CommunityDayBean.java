/*
 * Wraps a single DataBean under a BaseBean subclass; the day counts are ints, so they are 0 when
 * unset.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunityDayBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String img_url;
        public String info;
        public int sy_day;
        public int jr_day;
    }
}
