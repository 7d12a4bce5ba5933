/*
 * Shows a purchase confirmation for an order. start puts an optional order into the intent under
 * the key "order", and init reads it back to fill the title, order number and amount. The
 * onBackClick hook, the back icon and the look-detail button each open MainActivity rather than
 * returning to the previous screen. Swipe-back is turned off, so leaving by gesture cannot skip
 * that path.
 */
package com.tc.examheadlines.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.bean.home.HomeYZOrderSuccessBean;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.ui.MainActivity;

public class HomeBuySuccessActivity extends BaseBackActivity {

    public static void start(Context context) {
        // With no order, init skips filling the three text views, and they keep whatever the
        // layout gives them.
        start(context, null);
    }

    public static void start(Context context, HomeYZOrderSuccessBean.DataBean order) {
        Intent intent = new Intent(context, HomeBuySuccessActivity.class);
        // This resolves to the Serializable overload of putExtra, so DataBean must be
        // Serializable. init reads the value back with getSerializableExtra.
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_buy_success_activity;
    }

    @Override
    protected void init() {
        // The key and the cast must match what start writes. A null result, from the no-order
        // start, skips the fill.
        HomeYZOrderSuccessBean.DataBean order = (HomeYZOrderSuccessBean.DataBean) getIntent().getSerializableExtra("order");
        if (order != null) {
            tvOrderTitle.setText(order.title);
            tvOrderSn.setText(order.order_sn);
            tvOrderMoney.setText(order.money);
        }
    }

    @Override
    protected String initTitle() {
        return "购买成功";
    }

    @Override
    protected void onBackClick() {
        openActivity(MainActivity.class);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {
        // The back icon is wired here by hand, so it also goes to MainActivity instead of
        // finishing this screen.
        findViewById(R.id.iv_back).setOnClickListener(v -> openActivity(MainActivity.class));
    }

    @OnClick(R.id.tv_look_detail)
    public void onViewClicked() {
        openActivity(MainActivity.class);
    }
}
