/*
 * Plain holder of a viewType, an id and a URL; it does not extend BaseBean.
 */
package com.tc.examheadlines.bean.home;

public class HomeAssignAnswerBean {
    public int viewType;
    public String id;
    public String url;
}
