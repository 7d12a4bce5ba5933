package com.tc.examheadlines.bus;

/**
 * Posted once HomeWkDetailActivity holds its dataBean; its tabs then load.
 */
public class WkDetailSuccessBus {
}
