/*
 * Adds title, create_time and id strings to the inherited viewType.
 */
package com.tc.examheadlines.bean.message;

public class NoticeModuleBean extends TypeModuleBean {
    public String title;
    public String create_time;
    public String id;
}
