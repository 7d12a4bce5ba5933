/*
 * Its data is a single float, 0.0 until assigned.
 */
package com.tc.examheadlines.bean.mine;

import com.tc.examheadlines.base.BaseBean;

public class MineWalletMoneyBean extends BaseBean {

    public float data;
}
