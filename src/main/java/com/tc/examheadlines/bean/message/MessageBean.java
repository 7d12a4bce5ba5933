/*
 * Groups several message sections in one DataBean: three TypeModuleBean subclasses, two lists of
 * MessageAnswerModuleBean and four int counters. The object fields and lists stay null when not
 * set.
 */
package com.tc.examheadlines.bean.message;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

/**
 * 消息
 */
public class MessageBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public MessageInviteModuleBean yq;
        public MessageAdoptionModuleBean cn;
        public int pl;
        public int gz;
        public NoticeModuleBean tz;
        public int dz;
        public int fx;
        public List<MessageAnswerModuleBean> hd;
        public List<MessageAnswerModuleBean> wg;
    }
}
