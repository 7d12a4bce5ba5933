/*
 * Holds one detail record that repeats the CommunityTeacherBean entry fields and adds content,
 * give_count and the five String counters one_num to five_num.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunityTeacherDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String s_title;
        public String sp_title;
        public String duty;
        public String content;
        /**
         * A float, matching give_num on CommunityTeacherBean.ResultBean.
         */
        public float give_num;
        public String username;
        public int give_count;
        public String one_num;
        public String two_num;
        public String three_num;
        public String four_num;
        public String five_num;
    }
}
