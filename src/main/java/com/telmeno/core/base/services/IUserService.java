/*
 * A user account service: bound-account checks, the Wx user info, the attribution time, and two
 * async calls that report through a Volley listener and error listener.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
