/*
 * Adds nothing to JsonRequest: the constructor passes all four arguments through. A null body
 * therefore still makes a GET, and any other body a POST.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/** A JSON request to the app's API; the body is the encoded parameters, or none for a get. */
public class ApiRequest extends JsonRequest {

    public ApiRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
