// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): sign-in through Alipay. There is no Alipay here, so
// authorisation answers the SDK's "cancelled" status 6001 (not signed in); only a test's setTestResult signs in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> testResult;

    /** Test hook: only a test calls this, to have authV2 answer the given result map (null: cancelled). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo and isShowLoading are ignored, whereas the SDK authorises with authInfo through
     * Alipay.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (testResult != null) {
            return testResult;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
