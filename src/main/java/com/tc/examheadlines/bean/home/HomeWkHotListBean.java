/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package com.tc.examheadlines.bean.home;

public class HomeWkHotListBean {
}
