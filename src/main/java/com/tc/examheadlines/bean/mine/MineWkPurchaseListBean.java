/*
 * Holds a count and ResultBean rows in DataBean. Each row has order_sn, nickname, create_time,
 * img_url and money, all strings and null until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 文库购买列表
 */
public class MineWkPurchaseListBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;

    }

    public static class ResultBean {
        public String order_sn;
        public String nickname;
        public String create_time;
        public String img_url;
        public String money;

    }
}
