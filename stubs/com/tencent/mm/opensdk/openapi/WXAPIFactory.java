// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory): payment through WeChat. There is no
// WeChat here: its API level is 0 and no request is sent, so no pay answer comes (unpaid); only a test's setTestResult
// makes a WeChat that takes the request.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;
    private static boolean testRequestSent;

    /** Test hook: only a test calls this, to have a WeChat that can pay and takes the request. */
    public static void setTestResult(boolean requestSent) {
        testRequestSent = requestSent;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return testRequestSent ? PAY_SUPPORTED_SDK_INT : 0;
            }

            @Override
            public boolean sendReq(PayReq request) {
                return testRequestSent;
            }
        };
    }
}
