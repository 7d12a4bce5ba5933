/*
 * Holds a count and ResultBean rows in DataBean. Each row describes one answer with user fields,
 * counters and the int flags xs_btn, is_del and is_accept.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MinePutQuestionDetailAnswerModel extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public int count;
        public List<ResultBean> result;
    }

    public static class ResultBean {
        public String id;
        public String nickname;
        public int sex;
        public String sp_title;
        public String img_url;
        /**
         * The same three flag names appear as ints in MinePutQuestionDetailBean.
         */
        public int xs_btn;
        public String title;
        public int duration_time;
        public int like_num;
        public int circusee_num;
        public String create_time;
        public int is_del;
        public int is_accept;

    }
}
