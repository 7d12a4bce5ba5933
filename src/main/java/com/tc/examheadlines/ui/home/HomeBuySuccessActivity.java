package com.tc.examheadlines.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.ui.MainActivity;

public class HomeBuySuccessActivity extends BaseBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeBuySuccessActivity.class);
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
        findViewById(R.id.iv_back).setOnClickListener(v -> openActivity(MainActivity.class));
    }

    @OnClick(R.id.tv_look_detail)
    public void onViewClicked() {
        openActivity(MainActivity.class);
    }
}
