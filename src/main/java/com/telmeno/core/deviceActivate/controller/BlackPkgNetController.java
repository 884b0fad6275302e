/*
 * Posts a JSON body holding one deviceId to the deviceId path under the blackPkg function and
 * hands the raw response or error straight to the caller's listeners.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device id to the server's package check.
 */
public class BlackPkgNetController extends BaseNetController {
    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "blackPkg";
    }

    /**
     * A null deviceId makes put remove the key, so the body goes out empty; no result is kept
     * here.
     */
    public void sendDeviceId(String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl("deviceId")).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
