/*
 * Adapts the account layer to the ad core's user service. A WeChat user exists exactly when
 * AccountManager holds user info with a non-empty user id, and the result carries only that id.
 * The attribution time is read from AccountServiceImpl instead. The login and CDID upload calls
 * never succeed: each reports an error to its error listener at once, on the calling thread.
 */
package com.syvetor.main;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.UserInfo2;
import com.syvetor.basis.componentprovider.account.UserInfoBean;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountServiceImpl;

/**
 * The ad core's user service on the app's account layer, registered by MainApplication: the signed-in (WeChat) user
 * AccountManager keeps, none until signed in. Its attribution time is the account's install time, read as
 * PlacementManager reads it (now, when the account has no record).
 */
public class MainUserService implements IUserService {
    @Override
    public WxUserLoginResult getWxUserInfo() {
        return toWxUser(AccountManager.getInstance().getUserInfo());
    }

    @Override
    public long getUserAttributionTime() {
        UserInfo2 accountInfo = AccountServiceImpl.INSTANCE.getUserInfo();
        // When info exists, its installTime is returned as is, even if it is zero.
        return accountInfo != null ? accountInfo.installTime : System.currentTimeMillis();
    }

    @Override
    public boolean hasBindWxInfo() {
        // Builds a fresh result on each call, so this is true exactly when toWxUser finds a user
        // id.
        return getWxUserInfo() != null;
    }

    /** The account layer keeps no Alipay binding. */
    @Override
    public boolean hasBindAliInfo() {
        return false;
    }

    /** The account layer signs in only through WeChat (LoginManager), which needs the user: not signed in. */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // The success listener is never called, so callers see only the error path.
        errorListener.onErrorResponse(new VolleyError("not signed in"));
    }

    /** The account layer has no CDID upload. */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        errorListener.onErrorResponse(new VolleyError("no CDID upload in the account layer"));
    }

    private static WxUserLoginResult toWxUser(UserInfoBean user) {
        // Null info and a null or empty id both count as no user.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return null;
        }
        WxUserLoginResult result = new WxUserLoginResult();
        // Only the user id is copied; every other field of the result keeps its default.
        result.setUserId(user.userId);
        return result;
    }
}
