/*
 * Static helpers that post runnables to the main thread through one lazily made main-looper
 * Handler, to a lazily started ThreadHandlerPool for background work, or to the shared
 * ExecutorManager pool. A null runnable is ignored by every method except runInCachedPool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils2 {

    private static Handler mainHandler;

    public static void runOnUiThread(Runnable r) {
        // Defaults to alwaysPost true, so r is queued even when the caller is on the main thread.
        runOnUiThread(r, true);
    }

    public static void runOnUiThread(Runnable r, boolean alwaysPost) {
        if (r == null) {
            return;
        }
        ensureMainHandler();
        // Inline execution happens only on the main thread and only when the caller asks for it
        // with alwaysPost false.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void postDelayedOnUiThread(Runnable r, long delayMs) {
        if (r == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMs);
    }

    public static void cancelOnUiThread(Runnable r) {
        if (r == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.removeCallbacks(r);
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create a handler.
     */
    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }


    public static void runOnBackground(Runnable r) {
        // Like the main-thread variant, this defaults to always queuing.
        runOnBackground(r, true);
    }

    /**
     * @param alwaysPost: If alwaysPost is false and current thread is the looper thread of chosen thread, run immediately
     */
    public static void runOnBackground(Runnable r, boolean alwaysPost) {
        if (r == null) {
            return;
        }
        ensureThreadPool();
        threadPool.post(r, alwaysPost);
    }

    public static void postOnBackground(Runnable r, long delayMs) {
        if (r == null) {
            return;
        }
        ensureThreadPool();
        threadPool.postDelayed(r, delayMs);
    }

    public synchronized static void cancelOnBackground(Runnable r) {
        if (r == null) {
            return;
        }
        ensureThreadPool();
        // Delegates to the pool, which removes r from every handler because it does not track
        // where r was sent.
        threadPool.removeCallbacks(r);
    }


    private static ThreadHandlerPool threadPool;

    /**
     * start runs inside the same lock as creation, so no caller can see a pool whose handlers are
     * not yet filled.
     */
    private synchronized static void ensureThreadPool() {
        if (threadPool == null) {
            threadPool = new ThreadHandlerPool();
            threadPool.start();
        }
    }

    /**
     * 跑在线程池上
     */
    public static void runInCachedPool(Runnable r) {
        ExecutorManager.getInstance().execute(r);
    }

}
