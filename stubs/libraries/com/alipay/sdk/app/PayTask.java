// Stand-in for the Alipay SDK's PayTask (library not served). Payment is not rebuilt: this is a
// billing stand-in that never pays. payV2 answers at once with resultStatus "4000" (payment
// failed) and a memo saying why; it never answers "9000" (success).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns {resultStatus, result, memo}; the order is never paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            result.put("memo", "订单信息为空");
        } else if (activity == null || activity.isFinishing()) {
            result.put("memo", "支付页面已关闭");
        } else {
            result.put("memo", "此版本不支持支付宝支付");
        }
        return result;
    }
}
