/*
 * Data is a bare list of users, each holding only an image URL and a username.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityTopicUserBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {

        public String img_url;
        public String username;
    }
}
