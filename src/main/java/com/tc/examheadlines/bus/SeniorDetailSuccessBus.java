package com.tc.examheadlines.bus;

/**
 * Posted once HomeSeniorDetailActivity holds its bean; its tabs then load.
 */
public class SeniorDetailSuccessBus {
}
