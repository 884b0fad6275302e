/*
 * Reads a JSON-valued header from each outgoing request, using a decoded default when the header
 * is missing or empty. If the parsed object has a particular key, it removes that key and sends a
 * copy of the request with the header rewritten. StringDecoder supplies the header name, the key,
 * the default and the log text. When DebugLog is enabled, the unmodified request is logged before
 * sending and logged again with the response body afterwards. Both body readers use UTF-8 when no
 * charset is given.
 */
package com.telmeno.core.contentsdk.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmeno.core.contentsdk.base.DebugLog;

final class JsonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers header = request.headers();
        String jsonHeader = header.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A missing or empty header is replaced by a decoded default so the parse below still has
        // input. If that default is not valid JSON, the catch below reports it and the request
        // goes out unchanged.
        if (jsonHeader == null || jsonHeader.isEmpty()) {
            jsonHeader = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        Request strippedRequest = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonHeader);

            // A new request is built only when the key is present; otherwise strippedRequest stays
            // null and the original request is sent.
            if (jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                jsonObject.remove(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // set replaces every existing value of this header with the re-serialised object,
                // so the sent copy carries a single value.
                Headers strippedHeader = header.newBuilder()
                        .set(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}), jsonObject.toString())
                        .build();

                strippedRequest = request.newBuilder()
                        .headers(strippedHeader)
                        .build();
            }
        } catch (JSONException e) {
            // A parse failure is reported but not rethrown, so the request still proceeds
            // unmodified.
            DebugLog.reportException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // The original request is logged; the stripped copy, if any, is sent.
        logRequest(request);
        // An IOException from proceed propagates to the caller, and logExchange is then skipped.
        Response response = chain.proceed(strippedRequest == null ? request : strippedRequest);
        logExchange(request, response);

        return response;
    }

    private void logExchange(Request request, Response response) {
        // Returning early avoids serialising the request body and buffering the response body when
        // logging is off.
        if(!DebugLog.isEnabled()) return;

        HttpUrl url = request.url();
        // The header is read from the original request, not from the stripped copy that was
        // actually sent.
        String header = request.header(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String method = request.method();
        String requestBody = bodyToString(request.body());
        // This works because bodyToString(ResponseBody) reads a clone of the buffered source,
        // leaving the body readable by the caller.
        String responseBody = bodyToString(response.body());

        DebugLog.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + method
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + header
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logRequest(Request request) {
        if(!DebugLog.isEnabled()) return;
        HttpUrl url = request.url();
        String header = request.header(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String method = request.method();
        String requestBody = bodyToString(request.body());

        DebugLog.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + method
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + header
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String bodyToString(final RequestBody requestBody){

        if (requestBody == null) {
            return "";
        }
        // writeTo copies the whole body into memory. On IOException, whatever was written before
        // the failure is still returned.
        final okio.Buffer buffer = new okio.Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            DebugLog.reportException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType contentType = requestBody.contentType();
        // charset(UTF_8) already falls back to UTF-8, so charset is null only when there is no
        // content type, which the next line covers.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
        return buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
    }


    private String bodyToString(final ResponseBody responseBody){
        if (responseBody == null) {
            return "";
        }
        final BufferedSource source = responseBody.source();
        // contentLength is -1 when the length is unknown, so only an explicit 0 triggers the empty
        // result below.
        long contentLength = responseBody.contentLength();

        try {
            // buffer the whole body so it can be read without consuming it
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
        }

        final okio.Buffer buffer = source.getBuffer();
        MediaType contentType = responseBody.contentType();
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
        // The body is buffered above even when its declared length is 0.
        if (contentLength == 0) {
            return "";
        }
        // Reading a clone leaves the source buffer untouched, so the same bytes are still there
        // for the code that consumes the response.
        return buffer.clone().readString(charset != null ? charset : StandardCharsets.UTF_8);
    }
}
