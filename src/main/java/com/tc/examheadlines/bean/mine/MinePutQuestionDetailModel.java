/*
 * Holds one DataBean with id, title, create_time, info and money strings, plus an img_url_arr list
 * that is null when absent.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MinePutQuestionDetailModel extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String id;
        public String title;
        public String create_time;
        public String info;
        public String money;
        public List<String> img_url_arr;

    }
}
