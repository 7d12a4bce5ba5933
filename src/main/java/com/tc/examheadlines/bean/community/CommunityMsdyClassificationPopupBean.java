/*
 * Declares no fields or methods, so its instances carry no data beyond Object's.
 */
package com.tc.examheadlines.bean.community;

public class CommunityMsdyClassificationPopupBean {
}
