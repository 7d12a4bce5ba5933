package com.tc.examheadlines.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs Alipay's pay task for a signed order off the main thread and reports the result on it.
 * One instance, so a listener set right after callPay still receives that payment's result.
 */
public class AliPayUtils {
    private static AliPayUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private PayCallbackListener listener;

    private AliPayUtils() {
    }

    public static synchronized AliPayUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AliPayUtils();
        }
        instance.activity = activity;
        return instance;
    }

    public void setPayCallbackListener(PayCallbackListener listener) {
        this.listener = listener;
    }

    /** orderInfo: the order string the server signed. */
    public void callPay(String orderInfo) {
        Activity payActivity = activity;
        new Thread(() -> {
            Map<String, String> result = new PayTask(payActivity).payV2(orderInfo, true);
            handler.post(() -> report(result == null ? null : result.get("resultStatus")));
        }).start();
    }

    private void report(String status) {
        if (listener == null) {
            return;
        }
        if ("9000".equals(status)) {
            listener.onComplete();
        } else if ("8000".equals(status) || "6004".equals(status)) {
            listener.onConfirm();
        } else {
            listener.onError();
        }
    }
}
