// Stand-in for EasyPay's WXPay (com.xgr.wechatpay.wxpay): WeChat Pay. There is no WeChat client to pay with here,
// so every payment ends unpaid: failed with WECHAT_NOT_INSTALLED.
package com.xgr.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public class WXPay {
    public static final int WECHAT_NOT_INSTALLED = -1;
    private static WXPay instance;

    public static synchronized WXPay getInstance() {
        if (instance == null) instance = new WXPay();
        return instance;
    }

    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        callback.failed(WECHAT_NOT_INSTALLED, "WeChat client not installed");
    }
}
