/*
 * Builds and sends signed JSON requests for the short-drama module through one shared instance.
 * Each public method builds its URL from RequestUtils.resolveHost plus a path, starts its
 * parameters from baseParams, adds its own fields, signs them with RequestUtils.sign and hands
 * them to dispatch. The debug flag from DebugUtils is passed to host resolution, URL building and
 * signing alike. Three methods put their fields in a nested JSON object that is encrypted with the
 * logged-in user's token and a timestamp, and they send that same timestamp as a plain field.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.BaseRequester
import com.syvetor.basis.net.JsonRequester
import com.syvetor.basis.net.RequestSender
import com.syvetor.basis.net.RequestUtils
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.EncryptUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * 短剧模块网络接口
 */
class DramaApi : BaseRequester(AppContextHolder.getContext()) {

    /**
     * Supplies BaseRequester with its base URL, which StringDecoder produces at run time.
     */
    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Both senders get the same URL, body and listeners; the only choice made here is which
     * sender, decided by whether the URL contains a substring from StringDecoder.
     */
    private fun dispatch(
        url: String, body: JSONObject,
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            RequestSender.send(url, body, onResponse, onError)
        } else {
            JsonRequester.send(url, body, onResponse, onError)
        }
    }

    // Returns an empty string when there is no payload, no user token or encryption fails
    private fun encryptPayload(raw: String, timestamp: Long): String {
        // Checking for an empty payload first skips the account lookup entirely.
        if (TextUtils.isEmpty(raw)) {
            return ""
        }
        var token = ""
        // A null user or a blank token leaves token empty, so the request is still sent, carrying
        // an empty encrypted field.
        val user = ComponentProvider.getInstance().getAccountProvider().getUserInfo()
        if (user != null && !TextUtils.isEmpty(user.token)) {
            try {
                // The timestamp is passed as its decimal string, so callers must send the same
                // millisecond value as their plain timestamp field for the two to match.
                token = EncryptUtils.encrypt(raw, user.token, timestamp.toString())
            } catch (e: Exception) {
            }
        }
        return token
    }

    /**
     * Reports the unlock state, and adds the app score only when it parses to a positive number.
     */
    fun fetchStatus(
        isUnlock: Boolean,
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getRequestPath(), DebugUtils.isDebug()
        )

        val params = RequestUtils.newParams(baseParams)
        // Score defaults to 0.0. A missing or non-numeric value is swallowed by the catch, and
        // zero or negative scores fail the check below. For example "4.5" is sent as 4.5, while
        // "0" or "abc" send no score field at all.
        var score = 0.0
        try {
            val appScore = AppConfig.getInstance().score
            score = java.lang.Double.parseDouble(appScore)
        } catch (e: Exception) {
        }
        if (score > 0) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
        }

        // The boolean is sent as the integer 1 or 0.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (isUnlock) 1 else 0)
        // Signing follows every put. dispatch sends signedParams, so any field added to params
        // after this line would not be sent.
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)

        dispatch(url, signedParams, onResponse, onError)
    }

    fun fetchByIds(
        ids: List<String>,
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getRequestPath(), DebugUtils.isDebug()
        )

        val params = RequestUtils.newParams(baseParams)
        // The id list becomes a JSON array, and an empty list is still sent as [].
        val jsonArray = JSONArray(ids)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    /**
     * All six fields go only inside the encrypted object, so none of them appear as plain
     * parameters.
     */
    fun submitRecord(
        dramaId: Long, episode: Int, resolution: Int,
        quality: String, type: String, action: Int,
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getRequestPath(), DebugUtils.isDebug()
        )

        val search = JSONObject()
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episode)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolution)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), quality)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), action)

        val params = RequestUtils.newParams(baseParams)
        // The time is read once so the encryption and the plain timestamp field use the identical
        // value. Reading it twice could give two different milliseconds.
        val currentTimeMillis = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(search.toString(), currentTimeMillis)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    /**
     * Uses the same encrypted-object pattern as submitRecord, with three fields.
     */
    fun submitProgress(
        dramaId: Long, episode: Int, duration: Int,
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getRequestPath(), DebugUtils.isDebug()
        )

        val search = JSONObject()
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episode)
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration)

        val params = RequestUtils.newParams(baseParams)
        val currentTimeMillis = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(search.toString(), currentTimeMillis)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    /**
     * The encrypted object holds only a fixed value of 1 under one key.
     */
    fun fetchDefault(
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getRequestPath(), DebugUtils.isDebug()
        )

        val search = JSONObject()
        search.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)

        val params = RequestUtils.newParams(baseParams)
        val currentTimeMillis = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(search.toString(), currentTimeMillis)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    /**
     * Unlike the methods above, the path comes from StringDecoder instead of getRequestPath(). The
     * body is just the base parameters plus one fixed number.
     */
    fun fetchCategory(
        onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugUtils.isDebug()
        )

        val params = RequestUtils.newParams(baseParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    /**
     * Fields are sent as plain parameters here, with no encryption. dramaId is an Int, while other
     * methods take a Long.
     */
    fun submitAction(
        dramaId: Int, episode: Int, resolution: Int,
        quality: String?, onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener
    ) {
        val url = RequestUtils.buildUrl(
            RequestUtils.resolveHost(DebugUtils.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugUtils.isDebug()
        )

        val params = RequestUtils.newParams(baseParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episode)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolution)
        // This timestamp is only a plain parameter and is not tied to any encrypted payload.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // TextUtils.isEmpty is true for both null and "", so either case omits the quality field.
        if (!TextUtils.isEmpty(quality)) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), quality)
        }
        val signedParams = RequestUtils.sign(params, DebugUtils.isDebug())

        dispatch(url, signedParams, onResponse, onError)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * single DramaApi, and later accesses reuse it.
         */
        private val instance by lazy { DramaApi() }

        /**
         * Declared as a property, not a function, so callers write DramaApi.getInstance without
         * parentheses.
         */
        val getInstance: DramaApi get() = instance
    }
}
