/*
 * Holds one DataBean of profile and verification fields, including a card_url list and the int
 * card_type state.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineApproveBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String sp_title;
        public String img_url;
        public String sj_title;
        public int sex;
        public String admissions;
        public String motto;
        public String s_title;
        public String p_title;
        public String good_subject;
        public String nickname;
        /**
         * An absent value leaves card_type at 0, the first listed state, so a missing field cannot
         * be told apart from it.
         */
        public int card_type; //认证状态:0.未认证,1.认证成功,2:认证中,3.认证失败
        public String info;
        public List<String> card_url;
        public String start_school_year;

    }
}
