/*
 * Carries a paged list of result entries inside DataBean under a BaseBean subclass.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityKyjyBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * Kept separately from result; nothing here ties count to result.size(), so a partial page
         * can disagree with it.
         */
        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public int comment_num;
            public String create_time;
            public String id;
            public String img_url;
            public int like_num;
            public String title;
            public String t_title;
        }
    }
}
