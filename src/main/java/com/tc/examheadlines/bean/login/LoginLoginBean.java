/*
 * Holds the login payload in a nested DataBean: a token string alongside profile strings, int
 * counters and a float money value. All fields are public, and unset ones keep Java defaults: null
 * for strings and 0 for the numbers.
 */
package com.tc.examheadlines.bean.login;

import com.tc.examheadlines.base.BaseBean;

public class LoginLoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String token;
        public String nickname;
        public int sex;
        public String img_url;
        public int type;
        public int card_type;
        public int status;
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
        public float money;
    }
}
