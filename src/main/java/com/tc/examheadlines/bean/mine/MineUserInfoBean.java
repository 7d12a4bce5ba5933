/*
 * Holds one DataBean of profile fields: those of LoginLoginBean.DataBean except token, plus a
 * card_url string list.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class MineUserInfoBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String nickname;
        public int sex;
        public String img_url;
        /**
         * type, card_type and status are ints whose listed codes start at 1, so 0 marks an absent
         * value.
         */
        public int type; //1.我关注的人(我是小学生)2.关注我的人（我是学长）
        public int card_type; //1:号码认证, 2:图片认证
        public int status;  //1:已注册，2:已认证，3：已购买，4. 查看提问过的问题
        public String username;
        public String phone;
        public String student;
        public String address;
        public String exam_year_id;
        public String specialty;
        public String grade;
        public String weixin;
        public int integral_num;
        public int like_num;
        public int attention_num;
        public int ky_transpond_num;
        public int share_count;
        public int attention_count;
        /**
         * money is a float here, not a String as in the list beans.
         */
        public float money;
        public List<String> card_url;

    }
}
