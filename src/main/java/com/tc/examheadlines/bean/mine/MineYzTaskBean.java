/*
 * Holds one DataBean of four int fields, each 0 until set.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineYzTaskBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int ds;
        public int wk;
        public int zx;
        public int zy;

    }
}
