/*
 * Adds only an int num, 0 until set, to the inherited viewType.
 */
package com.tc.examheadlines.bean.message;

public class MessageNumModuleBean extends TypeModuleBean {
    /**
     * 历史解答
     */
    public int num;

}
