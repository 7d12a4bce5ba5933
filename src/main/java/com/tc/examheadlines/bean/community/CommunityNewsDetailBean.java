/*
 * Holds one detail record whose id and counters are ints, so they default to 0 rather than null
 * when absent.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunityNewsDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String title;
        public String content;
        public String create_time;
        public int id;
        public int like_num;
        public int transpond_num;
        public int give_user_count;
    }
}
