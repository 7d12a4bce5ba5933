/*
 * Adds title, create_time and rest_id strings to the viewType inherited from TypeModuleBean.
 */
package com.tc.examheadlines.bean.message;

public class MessageAdoptionModuleBean extends TypeModuleBean {
    public String title;
    public String create_time;
    public String rest_id;
}
