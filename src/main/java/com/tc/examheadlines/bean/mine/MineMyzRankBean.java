/*
 * Holds a count and a list of ResultBean rows, each pairing an int integral_num with img_url and
 * nickname strings.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineMyzRankBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;
    }

    public static class ResultBean {
        public int integral_num;
        public String img_url;
        public String nickname;

    }
}
