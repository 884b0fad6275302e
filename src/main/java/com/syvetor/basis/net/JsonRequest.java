/*
 * Extends Volley's JsonRequest, so the body string is sent as it is, with a JSON content type, and
 * the reply is parsed into a JSONObject. The method depends on the body: null means GET, and
 * anything else, even an empty string, means POST. The encrypted flag is only stored; this class
 * reads it nowhere but in isEncrypted.
 */
package com.syvetor.basis.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A request that posts a JSON body (or gets, with no body) and answers a JSONObject. */
public class JsonRequest extends com.android.volley.toolbox.JsonRequest<JSONObject> {
    private boolean encrypted;

    public JsonRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body == null ? Request.Method.GET : Request.Method.POST, url, body, listener, errorListener);
    }

    /** Marks the body as encrypted by the caller. */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * An alias that forwards to setEncrypted, so both set the same flag.
     */
    public void setEncrypt(boolean encrypted) {
        setEncrypted(encrypted);
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header, falling back to UTF-8
            // when none is given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, including a body that is empty or not JSON, becomes a ParseError for
            // the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
