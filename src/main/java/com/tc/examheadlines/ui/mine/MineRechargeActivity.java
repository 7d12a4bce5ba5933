/*
 * Reads an amount and a pay method and asks the server to create a top-up order. It then pays the
 * order through HomeWkSureOrderActivity.pay, which drives WeChat Pay or Alipay and runs the
 * success step that shows a toast and closes the screen.
 */
package com.tc.examheadlines.ui.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.HomeWkSureOrderActivity;

/**
 * 充值: tops up the wallet by the amount entered, paid by WeChat Pay or Alipay.
 */
public class MineRechargeActivity extends BaseBackActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_recharge_activity;
    }

    @Override
    protected String initTitle() {
        return "充值";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        recharge();
    }

    private void recharge() {
        // The amount is sent as trimmed text; only emptiness is checked here, not format or size.
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastTool.show("请输入充值金额");
            return;
        }
        // Uses the same codes as pay: 1 when the WeChat button is checked, otherwise 2 for Alipay.
        int payType = rbWechat.isChecked() ? 1 : 2;
        // No constant names the top-up order; it sits beside MINE_WALLET_WITHDRAW (/Home/UserWithdraw/add).
        OkGo.<String>post(HttpConstant.BASE_URL + "/Home/UserRecharge/add")
                .params("money", money)
                .params("pay_type", payType)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a body that passes verifyJson is paid; the body is kept raw so pay
                        // can parse it for its pay type.
                        if (verifyJson(response.body())) {
                            // Failure or cancel is handled inside pay with a toast, which leaves
                            // this screen open.
                            HomeWkSureOrderActivity.pay(mActivity, response.body(), payType, () -> {
                                ToastTool.show("充值成功");
                                closeActivity();
                            });
                        }
                    }
                });
    }
}
