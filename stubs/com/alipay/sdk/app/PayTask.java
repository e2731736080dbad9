/*
 * Stand-in for the Alipay SDK's PayTask (billing can't be had here): payV2 never pays. It answers as the
 * cashier does when the user leaves without paying (resultStatus 6001), so no order is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment is not available");
        result.put("result", "");
        return result;
    }
}
