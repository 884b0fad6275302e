/*
 * send turns the JSONObject into text and builds a JsonRequest from it. The request is always a
 * POST because the body is not null. It is added to the queue built for the application context
 * and returned wrapped in a RequestTask.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;
import com.syvetor.basis.utils.AppContextHolder;

import org.json.JSONObject;

/** Posts a JSON body through the app's Volley queue. */
public class JsonRequester {

    public static RequestTask send(String url, JSONObject body, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        // A null body throws a NullPointerException here, before anything is queued.
        JsonRequest request = new JsonRequest(url, body.toString(), onResponse, onError);
        VolleyQueueFactory.create(AppContextHolder.getContext()).add(request);
        return RequestTask.of(request);
    }
}
