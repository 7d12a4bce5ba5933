/*
 * Holds a two-level classification tree: top-level DataBean entries, each with a child list of
 * ChildBean.
 */
package com.tc.examheadlines.bean.community;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class CommunityMsdyClassificationBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
        /**
         * Parent and child checked flags are independent fields; nothing here keeps them in step
         * when one changes.
         */
        public boolean checked;
        public List<ChildBean> child;

        public static class ChildBean {

            public String id;
            public String title;
            public boolean checked;
        }
    }
}
