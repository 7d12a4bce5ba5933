/*
 * Carries a count and a result list of entries whose give_num is a float and other fields Strings.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityTeacherBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * Independent of result.size(); nothing here keeps the two in step.
         */
        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public String id;
            public String s_title;
            public String sp_title;
            public String duty;
            public float give_num;
            public String username;
        }
    }
}
