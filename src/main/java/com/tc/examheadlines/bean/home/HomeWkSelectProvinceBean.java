/*
 * Data is a bare list of id-title String pairs, null until set.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeWkSelectProvinceBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
    }
}
