/*
 * Collects the settings for one JSON request and hands them to a ParsedRequest. create wraps a
 * builder obtained from BaseJsonRequest.create. Each setter forwards its value to that inner
 * builder and returns this for chaining, while addHeader keeps headers in a map of its own. build
 * passes the whole builder to the ParsedRequest constructor, which can reach the package-private
 * request and headers fields. Every method times itself with the same elapsed-time check used in
 * NetworkErrors.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;

import com.syvetor.vipgift.StringDecoder;

import com.telmeno.core.base.net.BaseJsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A thin wrapper of {@link BaseJsonRequest.Builder}. It builds a {@link ParsedRequest}.
 */
public final class RequestBuilder2 {
    /**
     * Receives the value of every setter except addHeader; being final, it stays the same
     * underlying builder for the life of this object.
     */
    final BaseJsonRequest.Builder request;
    /**
     * Stays null until the first addHeader call, so ParsedRequest sees null when no header was
     * added; headers never reach the inner builder from here.
     */
    Map<String, String> headers;

    /**
     * The class is public, but this factory is package-private and the constructor private, so
     * only code in this package can obtain a builder.
     */
    static RequestBuilder2 create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        RequestBuilder2 builder = new RequestBuilder2(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    private RequestBuilder2(Context context) {
        request = BaseJsonRequest.create(context);
    }

    public RequestBuilder2 setUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setUrl(url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The object body and the array body (next method) go to separate setters on the inner
     * builder; which wins if both are called is up to that builder.
     */
    public RequestBuilder2 setJsonBody(JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setJsonBody(body);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setJsonArrayBody(JSONArray body) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setJsonArrayBody(body);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The listener is typed on JSONObject whatever T the built ParsedRequest later uses.
     */
    public RequestBuilder2 setListener(Response.Listener<JSONObject> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setListener(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setErrorListener(errorListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setRetryPolicy(retryPolicy);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Takes a Volley Request.Method constant, for example Request.Method.GET is 0 and POST is 1,
     * passed on unchanged.
     */
    public RequestBuilder2 setMethod(int method) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setMethod(method);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The value is passed on as is, with no range check here, and works alongside any retry policy
     * set above only as the inner builder decides.
     */
    public RequestBuilder2 setTimeout(int timeoutMs) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setTimeout(timeoutMs);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The map is created on first use; a repeated key overwrites, so addHeader("A", "1") then
     * addHeader("A", "2") leaves only "2", and HashMap also accepts null keys and values.
     */
    public RequestBuilder2 addHeader(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * T is fixed by the caller at the call site, not by any setter; each call makes a new
     * ParsedRequest around this same builder, so two builds share one inner builder and one header
     * map.
     */
    public <T> ParsedRequest<T> build() {
        long currentTimeMillis = System.currentTimeMillis();
        ParsedRequest<T> parsedRequest = new ParsedRequest<>(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parsedRequest;
    }
}
