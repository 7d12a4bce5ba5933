/*
 * Pairs a title with an is_select flag; it does not extend BaseBean.
 */
package com.tc.examheadlines.bean.home;

public class HomeComplaintBean {
    public String title;
    /**
     * 是否被选中
     */
    public boolean is_select;
}
