/*
 * Gathers one user's profile together with four lists. smallClass and specialtyClass reuse
 * HomeWkListBean.Result and HomeProfessionBean.Result, while PcrBean is itself reused by
 * HomeSeniorAllAdvisoryBean, so edits to any of these three types reach across files. Each list is
 * null if never set.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeSeniorDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public UserBean user;
        public List<HomeWkListBean.Result> smallClass;
        public List<PcrBean> pcr;
        public List<ArticleBean> article;
        public List<HomeProfessionBean.Result> specialtyClass;
    }

    public static class UserBean {

        public String good_subject;
        public String info;
        public String username;
        public String img_url;
        /**
         * is_dz and is_gz are ints, not booleans; both default to 0 when unset.
         */
        public int is_dz;
        public int attention_num;
        public String school_name;
        public int is_gz;
        public int sex;
        public String id;
        public String start_school_year;
        public int integral_num;
        public String motto;
        public int transpond_num;
        public int like_num;
        public String specialty_name;
    }

    public static class PcrBean {

        public String duration_time;
        public String create_time;
        public String info;
        public String nickname;
        public String id;
        public String img_url;
        /**
         * Each PcrBean has both a single img_url and this img_url_arr list; nothing here ties one
         * to the other.
         */
        public List<String> img_url_arr;
    }

    public static class ArticleBean {

        public String create_time;
        public String title;
        public String id;
        public String img_url;
    }
}
