/*
 * Holds two lists, excellent_class and new_class, that share the ClassListBean element type, so
 * code taking one list can take either.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ClassListBean> excellent_class;
        public List<ClassListBean> new_class;
    }

    public static class ClassListBean {

        public String id;
        public String img_url;
        public String money;
        public String num;
        public String title;
    }
}
