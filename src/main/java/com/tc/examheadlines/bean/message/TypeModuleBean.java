/*
 * Supplies the viewType int, 0 until set, that the message module beans inherit.
 */
package com.tc.examheadlines.bean.message;

public class TypeModuleBean {
    public int viewType;
}
