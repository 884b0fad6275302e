/*
 * Lazily creates a single Volley queue through VolleyQueueFactory and returns that same queue
 * afterwards.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The SDK's one Volley queue.
 */
public final class RequestQueueManager {
    private static RequestQueue requestQueue;

    private RequestQueueManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one queue; the context of the first
     * call is the one used.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = com.syvetor.basis.net.VolleyQueueFactory.create(context);
        }
        return requestQueue;
    }
}
