/*
 * Its data is a single String, null until assigned, rather than a nested bean.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MinePutQuestionDetailAnswerRecordingBean extends BaseBean {

    public String data;

}
