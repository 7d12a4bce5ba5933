/*
 * Carries, in one flat object, the fields found in MessageOnlookerBean.Result and ChildBean, where
 * username and img_url serve both, plus maxcount and viewType ints.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

/**
 * 消息围观
 */
public class MessageOnlookerItemBean extends BaseBean {
    public String id;
    public String money;
    public String img_url;
    public String username;
    public String title;
    public String create_time;
    public String audio_url;
    public int duration_time;
    public int circusee_num;
    public int maxcount;
    public int viewType;

}
