/*
 * Plain holder of a single url string, not extending BaseBean.
 */
package com.tc.examheadlines.bean.mine;

public class MinePublishZykAddBean {

    public String url;

}
