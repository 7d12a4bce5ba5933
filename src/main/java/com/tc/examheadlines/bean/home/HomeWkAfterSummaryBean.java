/*
 * Carries a count and a result list of entries holding img_url, nickname, id, info and reply
 * Strings; reply stays null if absent.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeWkAfterSummaryBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<Result> result;

    }

    public static class Result {

        public String img_url;
        public String nickname;
        public String id;
        public String info;
        public String reply;

    }
}
