package com.tc.examheadlines.bean.mine;

/**
 * 我的关注
 */
public class MineAttentionBean {
}
