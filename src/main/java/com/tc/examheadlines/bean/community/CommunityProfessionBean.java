/*
 * Carries a count and a result list of id, title and content Strings; the list stays null if never
 * set.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityProfessionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public String id;
            public String title;
            public String content;
        }
    }
}
