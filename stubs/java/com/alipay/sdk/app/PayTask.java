// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), not served here. There
// is no Alipay to pay with: payV2 answers unpaid ("4000", 订单支付失败) unless a test sets
// testResultStatus, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests only: the resultStatus payV2 answers. */
    public static String testResultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with testResultStatus; unlike the real SDK, no payment flow runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(testResultStatus) ? "" : "支付宝不可用，未支付");
        return result;
    }
}
