/*
 * Carries a page of evaluation entries, each with an int give_num and all other fields as Strings.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityProfessionIntroductionEvaluationBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public String id;
            /**
             * An int here, while give_num in CommunityTeacherBean is a float; casting that float
             * into this field drops its fraction.
             */
            public int give_num;
            public String reexamine;
            public String create_time;
            public String initial;
            public String adjust;
            public String take_part;
            public String prove;
        }
    }
}
