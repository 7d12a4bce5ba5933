/*
 * Same shape as CommunityDayBean except that its DataBean has no jr_day; the two DataBean types
 * are unrelated.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunityEndTimeBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String img_url;
        public String info;
        public int sy_day;
    }
}
