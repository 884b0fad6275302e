/*
 * Carries out Volley requests with OkHttp, blocking the calling thread, and turns the result into
 * a NetworkResponse or a Volley error. Volley's headers are copied onto the OkHttp request, the
 * method and body are adjusted to what OkHttp accepts, and each call's timeout comes from the
 * request's own timeout. Status codes of 400 and above are thrown as typed errors that carry the
 * response.
 */
package com.syvetor.basis.net;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Volley's network over OkHttp. Volley's own stacks (HurlStack and the Apache one) name Apache HTTP classes,
 * which the Android 35 runtime no longer carries; this one needs none.
 */
public class OkHttpNetwork implements Network {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // The start time for the network time reported in the NetworkResponse.
        long start = System.currentTimeMillis();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // builder.header replaces any earlier value, so each Volley header name ends up with one
        // value.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // Any method code that methodName does not list, such as Volley's -1, maps to POST when
        // there is a body and to GET otherwise.
        String method = methodName(request.getMethod(), body != null);
        // OkHttp rejects a body on GET and HEAD and requires one on POST, PUT and PATCH, so the
        // body is dropped, or replaced by an empty array, to match.
        if (method.equals("GET") || method.equals("HEAD")) {
            body = null;
        } else if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
            body = new byte[0];
        }
        builder.method(method, body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body));
        // callTimeout bounds the whole call: a request timeout of 2500 caps it at 2.5 seconds, and
        // 0 means no limit. newBuilder shares the client's connection pool and dispatcher, so a
        // timed copy per request is cheap.
        int timeout = request.getTimeoutMs();
        OkHttpClient timed = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        // try-with-resources closes the response on every path, including the errors thrown below.
        try (Response response = timed.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (String name : response.headers().names()) {
                // response.header returns only the last value of a repeated header, so a name sent
                // several times becomes one entry.
                headers.add(new Header(name, response.header(name)));
            }
            // The body is read fully into memory, and false marks the response as not a 304
            // not-modified reply.
            NetworkResponse result = new NetworkResponse(response.code(), response.body().bytes(), false,
                    System.currentTimeMillis() - start, headers);
            // 401 and 403 are tested first so they become AuthFailureError rather than
            // ClientError. For example, 404 gives ClientError, 503 gives ServerError, and codes
            // below 400 return normally.
            if (response.code() == 401 || response.code() == 403) {
                throw new AuthFailureError(result);
            } else if (response.code() >= 400 && response.code() < 500) {
                throw new ClientError(result);
            } else if (response.code() >= 500) {
                throw new ServerError(result);
            }
            return result;
        } catch (InterruptedIOException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        }
    }

    /**
     * Maps Volley's method constants to the method names OkHttp expects.
     */
    private static String methodName(int method, boolean hasBody) {
        switch (method) {
            case Request.Method.GET: return "GET";
            case Request.Method.POST: return "POST";
            case Request.Method.PUT: return "PUT";
            case Request.Method.DELETE: return "DELETE";
            case Request.Method.HEAD: return "HEAD";
            case Request.Method.OPTIONS: return "OPTIONS";
            case Request.Method.TRACE: return "TRACE";
            case Request.Method.PATCH: return "PATCH";
            default: return hasBody ? "POST" : "GET";
        }
    }
}
