// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The registry serves the
// SDK, but without the Alipay app it pays through Alipay's web pages, which a build or test here
// must not reach, and it blocks until that page answers. This billing stand-in pays nothing: payV2
// answers resultStatus "6001" (cancelled by the user). Only a test's own call of
// setNextResultStatusForTest may set another answer, for the next payV2 alone.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers the result map (keys resultStatus, result, memo). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : CANCELLED;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "cancelled" : "");
        return result;
    }

    /** For tests only: the resultStatus the next payV2 answers (e.g. "9000"), once. */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
