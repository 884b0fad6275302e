/*
 * Posts Runnables to the Android main thread or to background threads, either at once or after a
 * delay. Main-thread work goes through a Handler on the main Looper, which is created lazily.
 * Immediate background work goes to BackgroundExecutor's pool, while delayed background work goes
 * to a Handler on a HandlerThread that is started lazily. The three static handler fields are
 * shared by all callers, and the remove methods act only on a handler that already exists. Every
 * public method ignores a null runnable and prints its elapsed time with a decoded suffix only
 * when that time exceeds a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程调度辅助类，用于在主线程或后台线程中执行任务或延迟执行
 */
public class MainThreadPoster {
    
    /**
     * Stays null until runOnMainThread or ensureMainHandler creates it; removeMainCallbacks treats
     * null as nothing to remove.
     */
    private static Handler mainHandler = null;
    /**
     * Started once by ensureWorkerHandler and never stopped in this class; its Looper backs
     * workerHandler.
     */
    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;

    /**
     * 在主线程中执行任务；forceMainThread 为 true 时始终通过 Handler 投递
     */
    public static void runOnMainThread(final Runnable runnable, final boolean forceMainThread) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Double-checked creation. The outer check skips the lock once the handler exists, and the
        // inner check stops two threads that both saw null from each building a handler.
        if (mainHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Called on the main thread with forceMainThread false, the runnable runs synchronously
        // before this method returns. With forceMainThread true, or when called from any other
        // thread, it is queued and runs later on the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper() && !forceMainThread) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 始终通过主线程 Handler 投递任务
     */
    public static void runOnMainThreadNow(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Passing true always queues the task, even on the main thread, so it runs only after the
        // current main-thread message has finished.
        runOnMainThread(runnable, true);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程中延迟执行任务
     */
    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Must come before postDelayed because mainHandler stays null until the first main-thread
        // call creates it.
        ensureMainHandler();
        // Handler clamps a negative delay to zero, so zero or negative values queue the task to
        // run as soon as the main Looper reaches it.
        mainHandler.postDelayed(runnable, delayMillis);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Locks on the class, the same monitor runOnMainThread takes for its inner check, so the two
     * creation paths cannot each build a handler.
     */
    private synchronized static void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在后台线程中执行任务
     */
    public static void runOnBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Unlike runOnBackgroundDelayed, this uses the shared cached pool rather than the worker
        // HandlerThread, so removeBackgroundCallbacks cannot cancel it.
        BackgroundExecutor.execute(runnable);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在后台线程中延迟执行任务
     */
    public static void runOnBackgroundDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        ensureWorkerHandler();
        // All delayed background tasks share one worker thread, so they run one at a time in
        // due-time order, and a slow task holds up the rest.
        workerHandler.postDelayed(runnable, delayMillis);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureWorkerHandler() {
        long startTime = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (workerHandler == null) {
                    workerThread = new HandlerThread(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // start must come first: getLooper waits until the started thread has prepared
                    // its Looper, and it returns null on a thread that was never started.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 移除后台回调
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // If no delayed background task was ever posted, workerHandler is null and there is
        // nothing to remove, so the method returns without creating the thread. Only tasks posted
        // through runOnBackgroundDelayed can be removed, and removeCallbacks drops every pending
        // post of that same Runnable object.
        if (runnable == null || workerHandler == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        workerHandler.removeCallbacks(runnable);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 移除主线程回调
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // A null mainHandler means nothing was ever posted to the main thread. Returning early
        // avoids creating a handler just to remove from it.
        if (runnable == null || mainHandler == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1695363089814L) {
                System.out.println(executionTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1695363089814L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
