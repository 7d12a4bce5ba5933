/*
 * Holds a count and ResultBean rows of nickname, img_url and money strings; ResultBean is nested
 * inside DataBean. money is text, not a number.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineOnlookerRecordBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;

        public static class ResultBean {
            public String nickname;
            public String img_url;
            public String money;

        }
    }
}
