/* Stand-in for Alipay's payment SDK (a billing service, not served): no payment can be made here, so every
 * payment ends unpaid, as when the user leaves the cashier. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers "6001" (left unpaid) with no signed result for the server to check. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No cashier opens; Alipay's payV2 blocks while its cashier runs.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
