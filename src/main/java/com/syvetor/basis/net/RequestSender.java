/*
 * Sends the JSON object as the text body of a POST, passing both listeners to HttpClient.post
 * unchanged.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/** Posts a JSON body through the OkHttp client ({@link HttpClient}). */
public class RequestSender {

    public static void send(String url, JSONObject body, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        HttpClient.post(url, body.toString(), onResponse, onError);
    }
}
