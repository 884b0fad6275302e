/*
 * Three WeChat sign-in hooks: the authorize result code, the user login result, and the raw
 * BaseResp of the WeChat open SDK.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Hears the WeChat sign-in the ad core starts for a cash-out binding. */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp resp);
}
