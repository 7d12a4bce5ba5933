/*
 * Groups five lists of article-like entries under one DataBean, each list with its own element
 * type. The element types share comment_num, create_time, id, img_url, like_num and title, all as
 * Strings; MsdyBean adds t_title and ZxwzBean adds s_title. Any of the five lists is null if never
 * set.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityNewsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<MsdyBean> msdy;
        public List<ZxwzBean> zxwz;
        public List<KyxlBean> kyxl;
        public List<JywzBean> jywz;
        public List<ZctjBean> zctj;

        public static class MsdyBean {

            /**
             * Counts here are Strings, unlike the int comment_num and like_num in
             * CommunityKyjyBean, so arithmetic on them needs parsing first.
             */
            public String comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public String like_num;
            public String title;
            public String t_title;
        }

        public static class ZxwzBean {

            public String comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public String like_num;
            public String title;
            public String s_title;
        }

        /**
         * KyxlBean, JywzBean and ZctjBean have identical fields yet are distinct types, so a list
         * of one cannot be assigned to a list of another.
         */
        public static class KyxlBean {

            public String comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public String like_num;
            public String title;
        }

        public static class JywzBean {

            public String comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public String like_num;
            public String title;
        }

        public static class ZctjBean {

            public String comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public String like_num;
            public String title;
        }
    }
}
