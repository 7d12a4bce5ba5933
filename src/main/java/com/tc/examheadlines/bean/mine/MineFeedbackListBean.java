/*
 * Holds a count and a list of ResultBean rows with id and title. ResultBean is nested inside
 * DataBean, not beside it.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineFeedbackListBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;

        public static class ResultBean {
            public String id;
            public String title;

        }
    }
}
