/*
 * Holds one detail record as an is_gm int plus InfoBen and UserBean parts, either of which is null
 * if never set.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

public class HomeWkDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int is_gm;
        public InfoBen info;
        public UserBean user;
    }

    /**
     * Mixes ints, a float give_num and the String counters one_num to five_num; is_summary and
     * is_issue are ints rather than booleans.
     */
    public static class InfoBen {

        public int num;
        public int is_summary;
        public String summary_time;
        public int duration_time;
        public int id;
        public String img_url;
        public String five_num;
        public String content;
        public String four_num;
        public String money;
        public String title;
        public String one_num;
        public String three_num;
        public String two_num;
        public String summary;
        public int give_count;
        public float give_num;
        public int give_user_count;
        public int integral_num;
        public int is_issue;
    }

    /**
     * Field for field the same as HomeProfessionDetailBean.User, yet a separate type, so neither
     * can be assigned to the other.
     */
    public static class UserBean {

        public String username;
        public String img_url;
        public String id;
        public String school_name;
        public String specialty_name;
        public int sex;
        public int attention_num;
        public int like_num;
        public int integral_num;
        public int transpond_num;
    }
}
