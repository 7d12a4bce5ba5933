/*
 * Adds pc_title, title, num, create_time and rest_id to the inherited viewType field.
 */
package com.tc.examheadlines.bean.message;

public class MessageAnswerModuleBean extends TypeModuleBean {
    public String pc_title;
    public String title;
    public int num;
    public String create_time;
    public String rest_id;
}
