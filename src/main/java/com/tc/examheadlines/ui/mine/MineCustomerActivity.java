/*
 * Shows a static customer-service screen titled 联系客服 that loads no data, with swipe-back turned
 * off.
 */
package com.tc.examheadlines.ui.mine;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;

public class MineCustomerActivity extends BaseBackActivity {

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_customer_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected String initTitle() {
        return "联系客服";
    }

    @Override
    protected void initView() {

    }

    /**
     * Returning false opts this screen out of the swipe-back gesture.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
