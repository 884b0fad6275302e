/*
 * Builds one shared OkHttpClient on first use, with 15-second write, read and connect timeouts and
 * a JsonHeaderInterceptor on every call, checking again under the class lock so that only one
 * thread builds it.
 */
package com.telmeno.core.contentsdk.base.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class HttpClientHolder {

    // 缓存OkHttp
    private static OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                // Checked again inside the lock because another thread may have built the client
                // while this one waited.
                if (client == null) {

                    client = new OkHttpClient.Builder()
                            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                            .readTimeout(15000L, TimeUnit.MILLISECONDS)
                            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                            .addInterceptor(new JsonHeaderInterceptor())
                            .build();
                }
            }
        }
        return client;
    }
}
