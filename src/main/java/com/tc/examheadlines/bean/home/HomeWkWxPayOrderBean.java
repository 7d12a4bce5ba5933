package com.tc.examheadlines.bean.home;

import com.google.gson.annotations.SerializedName;
import com.tc.examheadlines.base.BaseBean;

public class HomeWkWxPayOrderBean extends BaseBean {

    public DataBean data;

    /**
     * The WeChat Pay order the server signed.
     */
    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        /**
         * JSON "package", a Java keyword.
         */
        @SerializedName("package")
        public String packageX;
    }
}
