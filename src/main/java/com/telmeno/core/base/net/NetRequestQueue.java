/*
 * Each getInstance call makes a new lightweight object that only remembers a context; addRequest
 * always goes to the one shared queue from RequestQueueManager.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * Adds requests to the SDK's queue ({@link RequestQueueManager}).
 */
public final class NetRequestQueue {
    private final Context context;

    private NetRequestQueue(Context context) {
        this.context = context;
    }

    public static NetRequestQueue getInstance(Context context) {
        return new NetRequestQueue(context);
    }

    public void addRequest(Request<?> request) {
        // The context matters only if this call creates the queue; later calls reuse the existing
        // queue.
        RequestQueueManager.getRequestQueue(context).add(request);
    }
}
