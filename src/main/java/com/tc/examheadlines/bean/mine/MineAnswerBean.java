/*
 * Holds a count and a list of ResultBean rows. ResultBean is nested inside DataBean, so outside
 * code names it MineAnswerBean.DataBean.ResultBean.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineAnswerBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;


        public static class ResultBean {
            public String id;
            public String nickname;
            public String img_url;
            /**
             * img_url_arr is a string list separate from img_url and is null when absent.
             */
            public List<String> img_url_arr;
            public int is_accept;
            public String create_time;
            public int like_num;
            public int circusee_num;
            public String info;
            public int duration_time;

        }
    }
}
