// Stand-in for the Alipay SDK (a pay service that can't be had here): every pay answers unpaid, resultStatus
// "6001" (cancelled), unless a test sets another with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        // Only resultStatus is put here, while Alipay's real payV2 map also holds result and memo.
        result.put("resultStatus", resultStatus);
        return result;
    }
}
