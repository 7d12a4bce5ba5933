/*
 * Carries a count and a result list of entries; give_num is an int, while the rest, including
 * create_time, are Strings.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeWkEvaluateBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    public static class Result {

        public String img_url;
        public String create_time;
        public String nickname;
        public String id;
        public int give_num;
        public String info;
    }
}
