/*
 * Holds a count and ResultBean rows in DataBean. Each row has int status, num and is_summary
 * alongside id, title, money and img_url strings.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 我发表的文库
 */
public class MinePublishWkBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;
    }

    public static class ResultBean {
        public int status;
        public String id;
        public String title;
        public String money;
        public int num;
        public String img_url;
        public int is_summary; //是否有摘要
    }
}
