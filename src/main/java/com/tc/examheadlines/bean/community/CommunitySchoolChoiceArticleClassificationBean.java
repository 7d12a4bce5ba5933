/*
 * Data is a bare list of id-title entries, each with a checked flag that defaults to false.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunitySchoolChoiceArticleClassificationBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public boolean checked;
    }
}
