// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays a signed order through the Alipay client. There
// is none here, so every payment ends unpaid: resultStatus 6001 (not paid, the user left the payment).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would (run it off the main thread); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay client not installed");
        return result;
    }
}
