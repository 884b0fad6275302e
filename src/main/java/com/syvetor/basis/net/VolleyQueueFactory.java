/*
 * Builds one shared Volley queue on the first call, with a disk cache under the app's cache
 * folder, and starts it. The method is synchronized so two threads cannot build two queues, and
 * later calls ignore their Context.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/** The app's one Volley queue, made on first use, on {@link OkHttpNetwork}. */
public class VolleyQueueFactory {
    private static RequestQueue queue;

    public static synchronized RequestQueue create(Context context) {
        if (queue == null) {
            // Uses the application Context, so the kept queue holds no Activity.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new OkHttpNetwork());
            queue.start();
        }
        return queue;
    }
}
