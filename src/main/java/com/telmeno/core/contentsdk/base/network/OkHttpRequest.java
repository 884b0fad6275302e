/*
 * Sends a BaseJsonRequest's header and body JSON as an asynchronous OkHttp POST, then turns the
 * reply into a Volley-style success or error callback. Before sending, the builder's header map is
 * merged into the header JSON, and that whole JSON string becomes the value of one HTTP header. A
 * reply is parsed as JSON and its integer status is compared with successCode: on a match the
 * nested object goes to mListener, otherwise a StarbabaServerError goes to mErrorListener.
 * Listeners must be set before execute, and cancel clears them so any late callback is dropped.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseJsonRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.BytesUtils;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应volley中的Request
 */
final class OkHttpRequest extends BaseJsonRequest {
    /**
     * The builder this request came from; its headers map is merged into the header JSON on every
     * send.
     */
    private RequestBuilder2 params;
    /**
     * Set by execute and cleared by cancel; a second execute replaces the reference, so cancel
     * reaches only the latest call.
     */
    private Call call;

    OkHttpRequest(RequestBuilder2 params) {
        super(params.request);
        this.params = params;
    }

    /**
     * Writes the inherited listener field; ParsedRequest passes itself here.
     */
    void setResponseListener(Listener<JSONObject> responseListener) {
        this.mListener = responseListener;
    }

    void setErrorListener(ErrorListener errorListener) {
        this.mErrorListener = errorListener;
    }

    @Override
    public String getHeaderString(boolean gzip) throws JSONException {
        String bodyString = super.getHeaderString(gzip);
        Map<String, String> headers = params.headers;
        // An empty base header string, or no extra headers, is returned unchanged, so a null
        // result can pass through to buildHeaders.
        if (TextUtils.isEmpty(bodyString) || headers == null) {
            return bodyString;
        } else {
            JSONObject body = new JSONObject(bodyString);
            for (String key : headers.keySet()) {
                // Keys already in the base JSON win. For example, base {"a":1} with headers
                // {a:"2", b:"3"} gives {"a":1,"b":"3"}.
                if (!body.has(key)) {
                    body.put(key, headers.get(key));
                }
            }

            return body.toString();
        }
    }

    @Override
    public JSONObject getBodyJson() {
        return super.getBodyJson();
    }

    public final void execute() {
        call = HttpClientHolder.getClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response for a cancelled call is dropped without reading its body.
                if (call.isCanceled()) {
                    return;
                }

                handleResponse(response);
            }
        });
    }

    public final void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        // Listeners are cleared even when no call is in flight, so later callbacks find null
        // listeners and deliver nothing.
        mErrorListener = null;
        mListener = null;
    }

    private void handleResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body is reported through the normal error path rather than parsed.
        if (body == null) {
            handleError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // Reads the whole body into memory; an IOException here propagates out of onResponse.
        byte[] rawData = body.bytes();
        String jsonStr = BytesUtils.bytesToString(rawData);
        try {
            JSONObject json = new JSONObject(jsonStr);
            int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optInt yields 0 for a missing or non-numeric field, so such a reply counts as
            // success only when successCode is 0.
            if (code == successCode) {
                // optJSONObject gives null when the field is absent or not an object, and that
                // null is passed to the listener.
                JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mListener != null) {
                    mListener.onResponse(data);
                }
            } else {
                String msg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(msg);
                handleError(error);
            }
        } catch (JSONException e) {
            handleError(e);
        }
    }

    private void handleError(Exception error) {
        if (mErrorListener == null) {
            return;
        }

        // If the conversion returns null, the error is silently dropped.
        VolleyError volleyError = NetworkErrors.toServerError(error);
        if (volleyError != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
    }

    private Request buildRequest() {
        // Every request is sent as a POST to the inherited url.
        return new Request.Builder()
                .url(url)
                .post(buildBody())
                .headers(buildHeaders())
                .build();
    }

    private Headers buildHeaders() {
        String headers = null;
        try {
            // A JSON failure is only logged, which leaves headers null so the request goes out
            // with no headers.
            headers = getHeaderString(false);
        } catch (JSONException e) {
            DebugLog.reportException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (headers == null || headers.isEmpty()) {
            return Headers.of();
        }
        // The entire header JSON travels as one header value; addUnsafeNonAscii lets OkHttp accept
        // non-ASCII characters in it.
        return new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headers)
                .build();
    }

    private RequestBody buildBody() {
        // The body is the serialized body JSON, sent under a media type parsed from a decoded
        // string.
        return RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getBodyJson().toString());
    }
}
