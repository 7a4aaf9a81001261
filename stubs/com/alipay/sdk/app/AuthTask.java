package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's authorisation (not available here). There is no Alipay account on
 * this machine: every authorisation answers cancelled (resultStatus 6001).
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Blocks like the real call; run it off the main thread. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
