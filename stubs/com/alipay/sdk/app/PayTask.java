// Stand-in for Alipay's PayTask (billing): no payment can be made here, so every payV2 call answers
// unpaid (resultStatus "6001"). Only a test's own call to setPaidForTest(true) makes it answer paid
// ("9000"); nothing in the app sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    /** The activity would host the payment screen; this stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payV2 calls answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Answers for the order string with resultStatus, result and memo. Blocks no longer than it
     * takes to answer; showLoading is not used since nothing is shown.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "未完成支付");
        }
        return result;
    }
}
