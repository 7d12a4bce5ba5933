/*
 * Holds one DataBean with img_url, nickname, info and create_time strings, plus an int
 * duration_time that reads 0 when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineAnswerDetailBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String img_url;
        public int duration_time;
        public String nickname;
        public String info;
        public String create_time;

    }
}
