/*
 * Carries a page of comments: count is an int kept apart from the result list, and each result
 * entry holds only Strings.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityNewsDetailCommentBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public String create_time;
            public String id;
            public String info;
            public String nickname;
            public String img_url;
        }
    }
}
