/*
 * Data is a list of banner entries, each with an int type plus id, img_url and http_url Strings.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeBannerBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int type;

        public String id;
        public String img_url;
        public String  http_url;
    }
}
