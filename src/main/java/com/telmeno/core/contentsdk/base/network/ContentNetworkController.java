/*
 * Fetches two kinds of remote data through the base controller's request machinery: a content
 * configuration for a given app name, and a list of per-platform keys that is decrypted and turned
 * into a map. Each public getter builds a ParsedRequest, attaches a ResponseConverter through
 * parse, and returns the request without running it, so the caller adds a response listener and
 * calls execute. The session id is set in the constructor or by setSessionId. It is attached to
 * the error and tracking events and copied onto each parsed config. The static update runs the key
 * request on a background task and passes the resulting map to PlatformKeyStore.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ContentSdkConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.EventTracker;
import unnamed.RsaHelper;
import unnamed.TaskExecutor2;

public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Generated once per instance by DeviceInfo in the constructor. The converters read this field
     * only when a response arrives, so a setSessionId call made while a request is pending changes
     * what that request reports.
     */
    private String mSessionId;
    /**
     * Written by getContentConfig and read by its converter for the debug log. Because it is
     * shared, a second getContentConfig call made before the first response arrives makes the
     * first response log the newer URL.
     */
    private String mUrl;

    @Override
    protected String getHost() {
        return super.getHost();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        super.onStateChanged(owner, event);
    }

    public ContentNetworkController(Context context) {
        super(context);
        mSessionId = DeviceInfo.generateSessionId();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Returns the application context rather than the one given to the constructor, which may be
     * an activity context.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    /**
     * Puts the app name under a single key in a JSON body and sends it to the URL built by getUrl.
     * Success and failure are both reported through EventTracker with the current session id.
     */
    public ParsedRequest<ContentConfig> getContentConfig(final String putAppName ) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    putAppName);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still built with whatever the body
            // holds.
            DebugLog.errorThrowable(e);
        }
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedRequest request =
                newContentRequest().setUrl(mUrl).setJsonBody(data).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // report the failed request together with the session id
                        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    }
                }).build();
        parse(request, new ResponseConverter() {
            @Override
            public Object convert(Object response) {
                return toConfig((JSONObject) response);
            }

            public ContentConfig toConfig(JSONObject result) {
                // A missing response is tracked as its own event and yields null for the response
                // listener.
                if (result == null) {
                    EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .track();
                    return null;
                }
                String json = result.toString();
                // fastjson maps the whole response object onto ContentConfig. A null result is
                // tracked and returned as null, just like a missing response.
                ContentConfig config = JSON.parseObject(json, ContentConfig.class);
                if (config == null) {
                    EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .track();
                    return null;
                }
                // The check skips building the concatenated log string when debug logging is off.
                if (DebugLog.isEnabled()) {
                    DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                }
                // The session id is stamped on the config before the success event, so the tracked
                // config carries it.
                config.setSessionId(mSessionId);
                EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .addContentConfig(config).track();
                return config;
            }
        });
        return request;
    }

    public ParsedRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An explicit POST with one extra header taken from ContentSdkConstants.maxIntText and no
        // body.
        ParsedRequest request =
                newContentRequest().setUrl(url)
                        .setMethod(Request.Method.POST)
                        .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSdkConstants.maxIntText)
                        .build();
        parse(request, new ResponseConverter() {
            @Override
            public Object convert(Object response) {
                return toKeyMap((JSONObject) response);
            }

            public Map<String, ContentPlatformKey> toKeyMap(JSONObject result) {
                if (result == null) {
                    return null;
                }
                // optString returns an empty string for a missing field, so the isEmpty check
                // returns null both when the field is absent and when it is empty.
                String object = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(object)) {
                    return null;
                }
                // the key list arrives encrypted
                String json = RsaHelper.decrypt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (DebugLog.isEnabled()) {
                    DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // If the decrypted text is not a JSON array, the parse error is only logged and an
                // empty map is returned. The listener therefore sees null only when the response
                // or the encrypted field is missing.
                JSONArray resultArray = null;
                Map<String, ContentPlatformKey> resultMap = new LinkedHashMap<>();
                try {
                    resultArray = new JSONArray(json);
                } catch (JSONException e) {
                    DebugLog.errorThrowable(e);
                }

                if (resultArray == null) {
                    return resultMap;
                }

                try {
                    for (int i = 0; i < resultArray.length(); i = i + 1) {
                        JSONObject item = resultArray.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        platformKey.platform = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.platformType = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appId = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appKey = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        String extra = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(extra)) {
                            // The extra field holds a JSON string. If it fails to parse, the
                            // JSONException ends the whole loop, and the map keeps only the
                            // entries added before the bad item.
                            JSONObject extraJO = new JSONObject(extra);
                            platformKey.appPartner = extraJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = extraJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = extraJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // When the first secure-key field is empty, a second field in the same
                            // extra object is tried.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = extraJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, the appId read above is replaced by
                            // a value from extra.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = extraJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Map keys join platform and platformType with no separator; for example,
                        // "a" and "b" give "ab". A later item with the same pair replaces the
                        // earlier value, while LinkedHashMap keeps the first insertion position.
                        resultMap.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException je) {
                    DebugLog.errorThrowable(je);
                }

                return resultMap;
            }
        });
        return request;
    }

    /**
     * Each call builds a fresh controller on a background task and sends the key request from
     * there. Any context passed in is reduced to the application context when the controller
     * returns it.
     */
    public static void update(final Context context ) {
        TaskExecutor2.postBackground(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig().setResponseListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> response) {
                        storeKeys(response);
                    }

                    public void storeKeys(Map<String, ContentPlatformKey> keyMap) {
                        // A null map, from a missing response or field, leaves the store
                        // untouched. An empty map from a bad array is still passed to update.
                        if (keyMap == null) {
                            return;
                        }
                        PlatformKeyStore.getInstance().update(keyMap);
                    }
                }).execute();
            }
        });
    }
}
