/*
 * Holds one DataBean with img_url, title, id and bank_code strings; data is null until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineBankInfoBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String img_url;
        public String title;
        public String id;
        public String bank_code;
    }
}
