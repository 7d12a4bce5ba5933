/*
 * Its nested DataBean implements Serializable and holds only Strings: order_sn, title and money.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.io.Serializable;

public class HomeYZOrderSuccessBean extends BaseBean {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String order_sn;
        public String title;
        public String money;
    }
}
