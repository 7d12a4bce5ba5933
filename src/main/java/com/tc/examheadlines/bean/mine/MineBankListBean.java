/*
 * Holds data directly as a list of DataBean entries, each an id and a title string.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineBankListBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;

    }
}
