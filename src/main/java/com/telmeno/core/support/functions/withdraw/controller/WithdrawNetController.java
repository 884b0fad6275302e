/*
 * Posts small JSON bodies to paths under the withdraw function. Each public method builds its body
 * with the body helper and sends it through post, which passes the raw response or error to the
 * caller's listeners and keeps no state.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw and coin record requests.
 */
public class WithdrawNetController extends BaseNetController {
    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "withdraw";
    }

    public void requestWxWithdraw(String id, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("wx", body("id", id, "amount", amount), listener, errorListener);
    }

    /**
     * Starts from the same id and amount body as the wx request, then adds the int type.
     */
    public void requestWithdraw(int type, String id, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = body("id", id, "amount", amount);
        try {
            body.put("type", type);
        } catch (JSONException ignored) {
        }
        post("apply", body, listener, errorListener);
    }

    public void fetchUserCoinRecords(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null second key makes body put only one field, here userId.
        post("userRecords", body("userId", userId, null, null), listener, errorListener);
    }

    public void fetchCoinRecords(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("records", body("id", id, null, null), listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(path)).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }

    /**
     * Takes up to two key-value pairs: a null key2 skips the second pair, and a null value removes
     * its key, so body("id", null, null, null) gives an empty object.
     */
    private static JSONObject body(String key1, String value1, String key2, String value2) {
        JSONObject body = new JSONObject();
        try {
            body.put(key1, value1);
            if (key2 != null) {
                body.put(key2, value2);
            }
        } catch (JSONException ignored) {
        }
        return body;
    }
}
