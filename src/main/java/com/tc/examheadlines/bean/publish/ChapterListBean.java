package com.tc.examheadlines.bean.publish;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class ChapterListBean extends BaseBean {

    public List<ChapterList> data;

    public static class ChapterList {
        /**
         * The chapter id; /Home/SmallClassChapter/getOne takes it to give the chapter's media.
         */
        public String id;
        public String title;
        /**
         * "可试看" when the chapter is open before buying. Adapters compare it without a null check.
         */
        public String is_look;
        /**
         * "音频" for audio; anything else is shown as video. Must not be null.
         */
        public String type;
    }
}
