/*
 * Holds video, audio and ppt URL Strings alongside a String type field, all null until set.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

public class HomeWkChapterVideoUrlBean extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public String video_url;
        public String audio_url;
        public String ppt_url;
        public String type;
    }
}
