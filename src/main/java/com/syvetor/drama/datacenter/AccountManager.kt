/*
 * Signs the user in and loads their account info, keeping a cached copy in CacheStore.
 * refreshAccount checks the network, asks the account service to authorize, logs in with the
 * returned token, and on success calls loadAccountInfo(false, ...) so the info is always fetched
 * fresh. loadAccountInfo(true, ...) first tries the cached JSON and only goes to the service when
 * the cache is empty. Every service result passes through AccountInfoCallback, which writes it
 * back to CacheStore before the caller sees it, so later cached reads return the latest login.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.VipInfoCallback
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AccessToken
import unnamed.CacheStore
import unnamed.GameCallback

class AccountManager {

    companion object {
        const val TYPE_A = 1;
        const val TYPE_B = 2;
        private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TIMEOUT_MS = 30 * 1000L
        private const val MAX_LONG: Long = Long.MAX_VALUE;

        private const val TEN_MINUTES_MS = 10 * 60 * 1000L;
        private const val MIN_LONG: Long = Long.MIN_VALUE;

        /**
         * Single shared instance, built on first access; the default lazy mode synchronizes that
         * first creation.
         */
        val instance: AccountManager by lazy { AccountManager() }
    }

    fun refreshAccount(callback: ((UserInfo?) -> Unit)?) {
        // With no network this returns after a toast and never invokes callback, so callers cannot
        // count on a reply.
        if (!AppContextHolder.isNetworkAvailable(AppContextHolder.getContext())) {
            ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()));
            return;
        }
        ComponentProvider.getInstance().getAccountService().authorize(AppContextHolder.getContext(), object : GameCallback {
            override fun onResult(accessToken: AccessToken?) {
                // A null token, or a failed login below, only shows a toast and leaves callback
                // uninvoked.
                when (accessToken == null) {
                    true -> ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    else -> {
                        ComponentProvider.getInstance().getAccountService()
                            .login(accessToken,
                                { jsonObject: JSONObject -> loadAccountInfo(false, callback); },
                                { error -> ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
                            )
                    }
                }
            }

            override fun onError(error: String?) {
                // Cancel and error paths, unlike the ones above, do report back by passing null.
                ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()));//不展示错误信息
                callback?.invoke(null)
            }

            override fun onClose() {
                ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                callback?.invoke(null)
            }
        });
    }

    fun loadAccountInfo(isCache: Boolean, callback: ((UserInfo?) -> Unit)?) {
        if (isCache) {
            // The lookup key is a one-entry JSON object, matching the first entry written in
            // AccountInfoCallback.
            val account = CacheStore.getValue(
                JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            )
            // TextUtils.isEmpty treats null and "" alike, so a missing cache entry falls through
            // to the service.
            if (!TextUtils.isEmpty(account)) {
                val accountConfig = JSON.parseObject(account, UserInfo::class.java)
                callback?.invoke(accountConfig)
                return
            }
        }
        ComponentProvider.getInstance().getAccountService().loadUserInfo(AccountInfoCallback(callback), isCache)
    }

    // Caches the loaded account info before handing it to the callback
    class AccountInfoCallback(private val callback: ((UserInfo?) -> Unit)?) : VipInfoCallback {
        /**
         * A null result returns early, so neither the cache nor the caller's callback is touched.
         */
        override fun onAccountLoaded(accountInfo: UserInfo?) {
            if (accountInfo == null) {
                return;
            }
            val cache = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // UserInfo is serialized by fastjson and re-parsed into an org.json object so it
                // nests as an object, not a quoted string.
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(accountInfo)))
            }
            CacheStore.putValue(cache)
            callback?.invoke(accountInfo)
        }

        /**
         * Failures are dropped here, so the caller's callback is never invoked on this path.
         */
        override fun onFailure(errorCode: String?) {
        }
    }

}
