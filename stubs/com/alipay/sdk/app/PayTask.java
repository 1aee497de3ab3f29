// Stand-in for Alipay's PayTask (billing). No payment is made: payV2 answers unpaid
// (resultStatus "6001", user cancelled) unless a test has set the next result with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    // Tests only: the resultStatus of the next payV2 call (one call only)
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        // Only resultStatus is set; Alipay's real result also carries result and memo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        System.out.println("PayTask.payV2 orderInfo=" + orderInfo + " -> " + result);
        return result;
    }
}
