/*
 * Holds a list of DataBean entries, each with id, title and a checked flag that defaults to false.
 */
package com.tc.examheadlines.bean.login;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 省份
 */
public class LoginProvinceBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public boolean checked;

    }
}
