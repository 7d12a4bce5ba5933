/*
 * Holds one introduction record whose count fields are ints, while give_num and one_num through
 * five_num are Strings.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

public class CommunityProfessionIntroductionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String title;
        public int give_user_count;
        public String content;
        /**
         * A String here but a float in CommunityTeacherDetailBean, so code shared between the two
         * cannot read it the same way.
         */
        public String give_num;
        public int give_count;
        public String one_num;
        public String two_num;
        public String three_num;
        public String four_num;
        public String five_num;
    }
}
