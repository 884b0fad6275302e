/*
 * Holds everything one SDK JSON call needs, copied from a Builder obtained through
 * create(context): url, method, timeout, retry policy, listeners and a body. Subclasses call
 * getHeaderString to get the signed header text and getBodyJson to get the body; neither method
 * sends anything. The header is rebuilt from RequestHeaderHelper on every call, so its timestamp
 * and sign differ each time.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a JSON request of the SDK carries: url, body, the signed common header and its listeners. Subclasses send it.
 * An answer whose code is {@link #successCode} is a success.
 */
public class BaseJsonRequest {
    protected final Context context;
    protected final String url;
    protected final int method;
    protected final int timeout;
    protected final RetryPolicy retryPolicy;
    protected final int successCode = 0;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    private final JSONObject jsonBody;
    private final JSONArray jsonArrayBody;

    /**
     * Copies the builder's values once, so later setter calls on the builder do not reach this
     * request.
     */
    protected BaseJsonRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        method = builder.method;
        timeout = builder.timeout;
        retryPolicy = builder.retryPolicy;
        mListener = builder.listener;
        mErrorListener = builder.errorListener;
        jsonBody = builder.jsonBody;
        jsonArrayBody = builder.jsonArrayBody;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** The common header with its time and sign, as JSON text. */
    protected String getHeaderString(boolean gzip) throws JSONException {
        JSONObject header = RequestHeaderHelper.buildHeaderJson(context);
        // The sign is computed from the header after gzip and timestamp are added, so it must stay
        // the last field put.
        header.put("gzip", gzip);
        header.put("timestamp", System.currentTimeMillis());
        header.put("sign", EncodeUtils.generateSign(header));
        return header.toString();
    }

    /** The JSON body; an array body is sent as the body's {@code data}. */
    protected JSONObject getBodyJson() {
        // An object body wins: when both bodies are set, the array body is ignored.
        if (jsonBody != null) {
            return jsonBody;
        }
        // With neither body set, an empty object comes back, never null.
        JSONObject body = new JSONObject();
        if (jsonArrayBody != null) {
            try {
                // For example, the array [1,2] becomes {"data":[1,2]}.
                body.put("data", jsonArrayBody);
            } catch (JSONException ignored) {
            }
        }
        return body;
    }

    public static class Builder {
        private final Context context;
        private String url;
        /**
         * The method stays 1 unless setMethod changes it; in Volley's Request.Method numbering, 1
         * is POST.
         */
        private int method = 1;
        /**
         * The timeout stays 0 unless set; the retry policy, bodies and listeners stay null.
         */
        private int timeout;
        private RetryPolicy retryPolicy;
        private JSONObject jsonBody;
        private JSONArray jsonArrayBody;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;

        /**
         * The constructor is package-private, so outside this package a Builder comes only from
         * BaseJsonRequest.create.
         */
        Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter overwrites any earlier value and returns this for chaining.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setJsonBody(JSONObject jsonBody) {
            this.jsonBody = jsonBody;
            return this;
        }

        public Builder setJsonArrayBody(JSONArray jsonArrayBody) {
            this.jsonArrayBody = jsonArrayBody;
            return this;
        }

        public Builder setListener(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
