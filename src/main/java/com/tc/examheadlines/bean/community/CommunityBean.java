/*
 * Holds one community list entry as public mutable fields, with no methods and no base class.
 */
package com.tc.examheadlines.bean.community;

public class CommunityBean {

    public int viewType;
    public String id;
    public String imgUrl;
    public String title;
    public String date;
    public String schoolName;
    public String commentCount;
    public String likeCount;
    public String classificationName;
}
