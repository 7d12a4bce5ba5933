/*
 * Adds title, create_time, username and an id string to the inherited viewType.
 */
package com.tc.examheadlines.bean.message;

public class MessageInviteModuleBean extends TypeModuleBean {
    public String title;
    public String create_time;
    public String username;
    public String id;
}
