/*
 * Shows a micro class order: init reads the class id from the intent and loads the cover, title
 * and price from the server, and onViewClicked tracks the chosen pay type and whether the purchase
 * terms were accepted. Paying posts the class id and pay type to place an order, then hands the
 * response body to the static pay, which runs WeChat Pay or Alipay. For a purchase, success opens
 * HomeBuySuccessActivity and closes this screen. MineRechargeActivity reuses pay for wallet
 * top-ups, so both callers rely on the same body format.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.alipay.AliPayUtils;
import com.tc.examheadlines.alipay.PayCallbackListener;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkWxPayOrderBean;
import com.tc.examheadlines.bean.home.HomeYZSureOrderBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

/**
 * 微课确认订单: shows the micro class being bought and orders it, paid by WeChat Pay or Alipay.
 */
public class HomeWkSureOrderActivity extends BaseBackActivity {
    @BindView(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.iv_select_alipay)
    ImageView ivSelectAlipay;
    @BindView(R.id.iv_agree_protocol)
    ImageView ivAgreeProtocol;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Set only in init from the "small_class_id" extra that start puts; it is sent with both the
     * order-detail request and the place-order request.
     */
    private String smallClassId;
    /** 1 WeChat Pay, 2 Alipay. */
    private int payType = 1;
    /**
     * Must be true before tv_pay places an order; the checkbox and its label both toggle it.
     */
    private boolean agree = false;

    /**
     * Opens this screen for one class; the extra key must match the one init reads.
     */
    public static void start(BaseActivity activity, String smallClassId) {
        activity.openActivity(new Intent(activity, HomeWkSureOrderActivity.class).putExtra("small_class_id", smallClassId));
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_wk_sure_order_activity;
    }

    @Override
    protected String initTitle() {
        return "确认订单";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        smallClassId = getIntent().getStringExtra("small_class_id");
        OkGo.<HomeYZSureOrderBean>post(HttpConstant.HOME_Wk_SURE_ORDER)
                .params("small_class_id", smallClassId)
                .execute(new JsonCallback<HomeYZSureOrderBean>() {
                    @Override
                    public void onSuccess(Response<HomeYZSureOrderBean> response) {
                        // On a failed result only the server's msg is shown, and the labels keep
                        // their layout text.
                        if (response.body().isSuccess()) {
                            HomeYZSureOrderBean.DataBean order = response.body().data;
                            ImgLoadUtil.getInstance().display(mContext, ivGoodsCover, order.img_url);
                            tvOrderTitle.setText(order.title);
                            // The item price and the total show the same money with a yuan sign
                            // prefixed, e.g. money 29.9 shows ￥29.9.
                            tvPrice.setText("￥" + order.money);
                            tvPayMoney.setText("￥" + order.money);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_agree_protocol, R.id.ll_select_wechat, R.id.ll_select_alipay, R.id.tv_agree_protocol, R.id.tv_buy_protocol, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_wechat:
            case R.id.ll_select_alipay:
                // Both rows share one branch: the tapped id picks 1 for WeChat Pay or 2 for
                // Alipay, and the two icons are set so exactly one shows as checked.
                payType = view.getId() == R.id.ll_select_wechat ? 1 : 2;
                ivSelectWechat.setImageResource(payType == 1 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
                ivSelectAlipay.setImageResource(payType == 2 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
                break;
            case R.id.iv_agree_protocol:
            case R.id.tv_agree_protocol:
                // Each tap flips agreement, so tapping the icon and then the label leaves it
                // unchecked.
                agree = !agree;
                ivAgreeProtocol.setImageResource(agree ? R.mipmap.login_check_on : R.mipmap.login_check_un);
                break;
            case R.id.tv_buy_protocol:
                LoginAgreementActivity.Companion.start(mActivity, 5);
                break;
            case R.id.tv_pay:
                if (!agree) {
                    ToastTool.show("请先阅读并同意购买须知");
                    return;
                }
                // Places the order with the payType field as it stands when pay is tapped, so the
                // server gets whichever method is checked.
                OkGo.<String>post(HttpConstant.HOME_Wk_ORDER_GO_PAY)
                        .params("small_class_id", smallClassId)
                        .params("pay_type", payType)
                        .execute(new JsonCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The response is requested as a raw String so pay can parse it in
                                // the shape its pay type needs; only a body that passes verifyJson
                                // is paid.
                                if (verifyJson(response.body())) {
                                    pay(mActivity, response.body(), payType, () -> {
                                        HomeBuySuccessActivity.start(mContext);
                                        closeActivity();
                                    });
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Pays an order the server placed: for WeChat Pay (payType 1) the body's data is the signed
     * order, for Alipay it is the order string. paid runs only once the payment succeeded.
     */
    public static void pay(BaseActivity activity, String body, int payType, Runnable paid) {
        // Any payType other than 1 takes the Alipay branch.
        if (payType == 1) {
            // Copies each signed field of the order into WXPayInfoImpli unchanged; the package
            // value comes from the bean's packageX field.
            HomeWkWxPayOrderBean.DataBean order = new Gson().fromJson(body, HomeWkWxPayOrderBean.class).data;
            WXPayInfoImpli wxData = new WXPayInfoImpli();
            wxData.setTimestamp(order.timestamp);
            wxData.setSign(order.sign);
            wxData.setPrepayId(order.prepayid);
            wxData.setPartnerid(order.partnerid);
            wxData.setAppid(order.appid);
            wxData.setNonceStr(order.noncestr);
            wxData.setPackageValue(order.packageX);
            // Failure and cancel only show a toast, so the screen stays open and the user can tap
            // pay again.
            EasyPay.pay(WXPay.getInstance(), activity, wxData, new IPayCallback() {
                @Override
                public void success() {
                    paid.run();
                }

                @Override
                public void failed(int errCode, String msg) {
                    ToastTool.show("支付失败");
                }

                @Override
                public void cancel() {
                    ToastTool.show("支付取消");
                }
            });
        } else {
            // The listener is set before callPay, so it is in place when the result comes back.
            AliPayUtils aliPay = AliPayUtils.getInstance(activity);
            aliPay.setPayCallbackListener(new PayCallbackListener() {
                @Override
                public void onComplete() {
                    paid.run();
                }

                @Override
                public void onError() {
                    ToastTool.show("支付失败");
                }

                @Override
                public void onConfirm() {
                }
            });
            // Reads the top-level data member as a string; a body whose data is an object rather
            // than a string would throw here.
            aliPay.callPay(new Gson().fromJson(body, JsonObject.class).get("data").getAsString());
        }
    }
}
