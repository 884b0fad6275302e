/*
 * Declares the account contract with defaults that answer every request negatively and
 * synchronously. Sign-in and authorize report a close, token calls fire the error listener with a
 * bare VolleyError, and profile loads report an error with null.
 */
package com.syvetor.basis.componentprovider.account

import android.content.Context
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject
import unnamed.AccessToken
import unnamed.GameCallback

/**
 * The WeChat sign-in and the account's profile. With none registered nobody is signed in: a sign-in closes,
 * a token is refused and a profile load fails.
 */
interface AccountService {
    fun login(context: Context, callback: GameCallback) = callback.onClose()
    fun authorize(context: Context, callback: GameCallback) = callback.onClose()
    fun login(token: AccessToken, onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) =
        onError.onErrorResponse(VolleyError())
    /**
     * Delegates to login, so an implementation that overrides only login changes both.
     */
    fun verify(token: AccessToken, onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) =
        login(token, onSuccess, onError)
    fun loadUserInfo(callback: VipInfoCallback, isCache: Boolean) = callback.onError(null)
    /**
     * The same delegation: overriding loadUserInfo also changes fetchVipInfo.
     */
    fun fetchVipInfo(callback: VipInfoCallback, isCache: Boolean) = loadUserInfo(callback, isCache)
    fun getPhoneNumber(): String? = null
    fun sync() {}
    /** The user on this device; before a sign-in, one with nothing known. */
    fun getCurrentUser(): UserInfoBean = UserInfoBean()
    /** The account's parameters the H5 pages' URLs carry; none before a sign-in. */
    fun getParamValue(): String = ""
}
