/*
 * Plain holder that does not extend BaseBean: name, description and an int imgRes.
 */
package com.tc.examheadlines.bean.mine;

/**
 * 意见反馈
 */
public class MineFeedbackBean {
    public String name;
    public String description;
    public int imgRes;
}
