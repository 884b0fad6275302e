/*
 * Sends one POST per call through a single shared OkHttpClient and hands the result to
 * Volley-style listeners, so callers written for Volley can use it. OkHttp runs the call off the
 * calling thread. Every outcome, success or failure, is reposted through mainHandler, so listeners
 * always run on the main looper. The returned Call is the handle to the request in flight.
 */
package com.syvetor.basis.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Posts a JSON body with OkHttp; the answer or the failure reaches the listeners on the main thread. */
public class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Call post(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Call call = client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Wrapping the failure in VolleyError lets error listeners treat OkHttp failures
                // like Volley ones.
                mainHandler.post(() -> errorListener.onErrorResponse(new VolleyError(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // A status outside 2xx, such as 404, becomes an IOException "HTTP 404", so it
                    // takes the same error path as a parse failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reads the whole body as text. A body that is not JSON throws a
                    // JSONException, which the catch below handles.
                    JSONObject json = new JSONObject(response.body().string());
                    mainHandler.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    mainHandler.post(() -> errorListener.onErrorResponse(new VolleyError(e)));
                } finally {
                    // Closing in finally releases the response on every path, including the error
                    // thrown before the body is read.
                    response.close();
                }
            }
        });
        return call;
    }
}
