/*
 * Carries a page of evaluation entries, each mixing an int give_num with String fields such as
 * phone, relation and create_time.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityTeacherDetailEvaluationBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<ResultBean> result;

        public static class ResultBean {

            public String id;
            public String phone;
            /**
             * An int, unlike the float give_num on CommunityTeacherDetailBean; putting that float
             * here needs an explicit cast that drops the fraction.
             */
            public int give_num;
            public String relation;
            public String create_time;
            public String subsidy;
            public String academic_level;
            public String expenditure;
            public String working_hours;
            public String prove;
            public String prospect;
        }
    }
}
