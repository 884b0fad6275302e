/*
 * Builds the POST requests that fetch the ad configuration of a scene for two scene types, each
 * sending the scene id plus one fixed field and turning the JSON reply into a SceneConfig. Both
 * methods follow the path set by the base controller: a JSON body, a URL from getUrl,
 * newContentRequest to build the request, and parse to attach a converter that runs on the
 * response. The request is returned to the caller and not sent here. getJuXiangWanConfig also
 * writes each response to the error log.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController extends BaseContentNetworkController {


    /**
     * These overrides only add timing around the base behaviour, so lifecycle handling and
     * teardown are those of the base controller.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(source, event);

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public SceneNetworkController(Context context) {
        super(context);
    }


    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String result = super.getHost();
        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ParsedRequest<SceneConfig> getXiaomanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        // A JSONException from put is only logged, so the request is still built with whatever
        // fields were added before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            DebugLog.errorThrowable(e);
        }
        // The converter below captures url and sceneId, which is why both are final; url is used
        // only in the debug log, and sceneId is copied into the result because the reply is not
        // read for it.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // POST is used because the scene id travels in the JSON body, not in the URL.
        ParsedRequest<SceneConfig> result = newContentRequest()
                .setJsonBody(json).setUrl(url).setMethod(Request.Method.POST)
                .build();
        // parse attaches this anonymous converter, which keeps references to url and sceneId for
        // as long as the request holds it.
        parse(result, new ResponseConverter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject json) {
                long startTime = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // A null response yields a SceneConfig with every field at its default; sceneId is
                // not filled in on this path.
                if (json == null) {
                    long endTime = System.currentTimeMillis();
                    long dTime = endTime - startTime;
                    if (dTime > 1695363096190L) {
                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                if (DebugLog.isEnabled()) {
                    // The message joins the request URL and the full response, and is built only
                    // when DebugLog is enabled, so the JSON is not serialised otherwise.
                    DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                // optString returns an empty string for an absent key, so missing fields become ""
                // rather than null.
                config.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.sceneId = sceneId;
                long endTime = System.currentTimeMillis();
                long dTime = endTime - startTime;
                if (dTime > 1695363096190L) {
                    System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Follows the same steps as getXiaomanConfig.
     */
    public ParsedRequest<SceneConfig> getJuXiangWanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            DebugLog.errorThrowable(e);
        }
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ParsedRequest<SceneConfig> result = newContentRequest()
                .setJsonBody(json).setUrl(url).setMethod(Request.Method.POST)
                .build();
        parse(result, new ResponseConverter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject json) {
                long startTime = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                if (json == null) {
                    long endTime = System.currentTimeMillis();
                    long dTime = endTime - startTime;
                    if (dTime > 1695363096190L) {
                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                if (DebugLog.isEnabled()) {
                    DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                // Unlike the other converter, this writes the whole response to the error log on
                // every call, whether or not DebugLog is enabled.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                config.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.sceneId = sceneId;
                long endTime = System.currentTimeMillis();
                long dTime = endTime - startTime;
                if (dTime > 1695363096190L) {
                    System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096190L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
