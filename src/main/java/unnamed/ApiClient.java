/*
 * Sends JSON requests with OkHttp and reports their results through Volley listener types. send
 * builds a signed header JSON that travels as one header value, wraps and encodes the optional
 * params as a POST body, and enqueues the call on the shared client from getHttpClient. The
 * callback sorts each outcome into transport failure, missing body, nonzero result code, read or
 * parse exception, or success. It hands the listener call to MainThreadPoster, and the notifier
 * logs the exchange through logResponse or logFailure just before invoking the listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.RequestHeaderHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Tag passed to every AppLogger call in logResponse and logFailure.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared client, built on the first getHttpClient call and reused by every later send; it is
     * never rebuilt, so its settings are fixed once created.
     */
    private static OkHttpClient httpClient;

    /**
     * Builds the client lazily with a 30-second connect timeout, a TimingEventListener factory so
     * each call gets its own listener, and retries on connection failure, then returns the same
     * instance on every later call.
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.newFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient okHttpClient = httpClient;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Posts params to url, or issues a GET when params is null, and returns at once; the outcome
     * arrives later through listener or errorListener, and nothing is reported or logged when the
     * matching listener is null. On success the listener receives only an object nested inside the
     * reply, not the whole reply. The context is used only to build the base header.
     */
    public static void send(Context context, String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Base header fields come from RequestHeaderHelper; the steps below add a timestamp and a
        // signature to this same object.
        JSONObject headerJson = RequestHeaderHelper.buildHeaderJson(context);
        final String headerString;
        try {
            // The current time is added before signing so that the signature computed on the next
            // line covers it; the signature is put afterwards and so is not part of its own input.
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.generateSign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException ignored) {
        }
        // If either put threw, the JSONException was swallowed and the header is serialized as
        // built so far, possibly without the signature.
        headerString = headerJson.toString();
        Headers.Builder builder = new Headers.Builder();
        // The whole header JSON is the value of a single header; addUnsafeNonAscii makes OkHttp
        // accept non-ASCII characters in it instead of rejecting the value.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerString);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());
        // Without params no body is set, so Request.Builder keeps its default GET method.
        if (params != null) {
            JSONObject bodyJson = new JSONObject();
            try {
                // params is nested under one key of a new wrapper object rather than sent as the
                // top-level object; if this put fails, the empty wrapper is still encoded and
                // posted.
                bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The wrapper's JSON text is passed through EncodeUtils.encode and posted with the
            // media type produced by StringDecoder.
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(bodyJson.toString())));
        }
        final Request request = requestBuilder.build();
        // enqueue runs asynchronously, and OkHttp invokes exactly one of onFailure or onResponse
        // on its own dispatcher thread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            // Reached for transport-level failures such as timeouts or refused connections, when
            // no HTTP response was obtained.
            @Override
            public void onFailure(final Call call, final IOException e) {
                long startTime = System.currentTimeMillis();
                // The listener is copied into a local before the null check; with no errorListener
                // nothing is posted, and since logging happens inside notifyFailure nothing is
                // logged either.
                final com.android.volley.Response.ErrorListener failureListener = errorListener;
                if (failureListener != null) {
                    MainThreadPoster.runOnMainThreadNow(
                            () -> notifyFailure(call, headerString, params, e, failureListener));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            // Logs the request with the exception message, then wraps only that message in a new
            // VolleyError, so the IOException itself and its stack trace do not reach the
            // listener.
            private void notifyFailure(Call call, String headerString, JSONObject params,
                                              IOException e, com.android.volley.Response.ErrorListener failureListener) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerString, params, e);
                failureListener.onErrorResponse(new VolleyError(e.getMessage()));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            // Any HTTP status ends up here; success or failure is decided by the result code
            // inside the decoded body, not by the status line.
            @Override
            public void onResponse(final Call call, Response response) {
                long startTime = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body, and its text goes through
                        // EncodeUtils.decode before JSON parsing; any exception from reading,
                        // decoding or parsing jumps to the catch below.
                        final JSONObject responseJson = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt returns 0 when the key is missing or not numeric, so a reply
                        // without a result code is treated as success.
                        int optInt = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (optInt == 0) {
                            final com.android.volley.Response.Listener successListener = listener;
                            if (successListener != null) {
                                MainThreadPoster.runOnMainThreadNow(() -> notifySuccess(call,
                                        headerString, params, responseJson, successListener));
                            }
                        } else {
                            // For a nonzero code, the code and the message text go into a
                            // StarbabaServerError; optString gives an empty string if the message
                            // is absent. For example, a reply with code 5 reaches errorListener as
                            // an error with code 5 and that reply's message.
                            String optString = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(optInt);
                            starbabaServerError.setMessage(optString);
                            final com.android.volley.Response.ErrorListener failureListener = errorListener;
                            if (failureListener != null) {
                                MainThreadPoster.runOnMainThreadNow(() -> notifyServerError(call,
                                        headerString, params, responseJson, failureListener, starbabaServerError));
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with the exception's stack trace copied onto the
                        // ParseError so it shows where the null body was found.
                        NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        final com.android.volley.Response.ErrorListener failureListener = errorListener;
                        if (failureListener != null) {
                            MainThreadPoster.runOnMainThreadNow(() -> notifyNullBody(call,
                                    headerString, params, nullPointerException, failureListener, volleyError));
                        }
                    }
                } catch (Exception e) {
                    // Stack traces are printed only when AppLogger is enabled; the error is
                    // reported to the listener either way.
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    // Any exception from reading, decoding or parsing becomes a ParseError that
                    // carries the cause and its stack trace.
                    final VolleyError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    final com.android.volley.Response.ErrorListener failureListener = errorListener;
                    if (failureListener != null) {
                        MainThreadPoster.runOnMainThreadNow(() -> notifyException(call,
                                headerString, params, e, failureListener, parseError));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            // Logs the full reply, then passes the listener only the object under one key of it;
            // optJSONObject yields null when that key is missing or holds a non-object, so the
            // listener can receive null.
            private void notifySuccess(Call call, String headerString, JSONObject params, JSONObject responseJson, com.android.volley.Response.Listener successListener) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerString, params, responseJson);
                successListener.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Logs the full reply, so the server's code and message appear in the log, then
            // reports the server error object.
            private void notifyServerError(Call call, String headerString, JSONObject params, JSONObject responseJson, com.android.volley.Response.ErrorListener failureListener, StarbabaServerError starbabaServerError) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerString, params, responseJson);
                failureListener.onErrorResponse(starbabaServerError);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Logs using the NullPointerException's message and delivers the ParseError built in
            // onResponse.
            private void notifyNullBody(Call call, String headerString, JSONObject params, NullPointerException nullPointerException, com.android.volley.Response.ErrorListener failureListener, VolleyError volleyError) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerString, params, nullPointerException);
                failureListener.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Like the other notifiers it logs first and notifies second, so the log entry is
            // written before the listener's code runs.
            private void notifyException(Call call, String headerString, JSONObject params, Exception exc, com.android.volley.Response.ErrorListener failureListener, VolleyError volleyError) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerString, params, exc);
                failureListener.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes nothing unless AppLogger is enabled; otherwise it writes two fixed lines, then the
     * method, URL, params (empty when null), the signed header string and the reply, each after a
     * StringDecoder label, and one closing fixed line.
     */
    private static void logResponse(Call call, String headerString, JSONObject params, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // call.request() is the request built in send, so the method logged is GET or POST
            // depending on whether params was given.
            Request request = call.request();
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same layout as logResponse but ends with the exception message, which prints as
     * null when the exception has no message.
     */
    private static void logFailure(Call call, String headerString, JSONObject params, Exception exc) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
