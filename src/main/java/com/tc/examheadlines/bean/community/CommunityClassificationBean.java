/*
 * Pairs an int classification id and a name with a checked flag that is false by default.
 */
package com.tc.examheadlines.bean.community;

public class CommunityClassificationBean {

    public int id;
    public String name;
    public boolean checked;

}
