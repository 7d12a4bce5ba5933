/*
 * Carries a count and a result list whose Result type is also reused by
 * HomeSeniorDetailBean.specialtyClass.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomeProfessionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    /**
     * Serializable, so Result objects can pass through Java serialization; every field is a
     * String, which is serializable too.
     */
    public static class Result implements Serializable {

        public String id;
        public String img_url;
        public String money;
        public String title;
        public String create_time;
    }
}
