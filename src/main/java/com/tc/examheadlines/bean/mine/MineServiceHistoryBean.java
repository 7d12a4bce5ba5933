/*
 * Holds one DataBean of four int counters, each 0 until set, and six strings including er_img_url,
 * username, s_title and sp_title.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineServiceHistoryBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int like_num;
        public int attention_num;
        public int dt_count;
        public int integral_num;
        public String info;
        public String er_img_url;
        public String create_time;
        public String username;
        public String s_title;
        public String sp_title;

    }
}
