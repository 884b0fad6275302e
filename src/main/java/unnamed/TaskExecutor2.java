/*
 * Static entry points that hand a Runnable to MainThreadPoster, either for the main thread or a
 * background one, immediately or after a delay, each timing the hand-off.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class TaskExecutor2 {
    public static void post(Runnable r) {
        long start = System.currentTimeMillis();
        // costTime covers the whole call into MainThreadPoster, including any work it does before
        // returning.
        MainThreadPoster.runOnMainThreadNow(r);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * delay is passed through unchanged; its unit and the handling of zero or negative values are
     * decided by MainThreadPoster.
     */
    public static void postDelayed(Runnable r, long delay) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnMainThreadDelayed(r, delay);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Forwards to runOnBackground; the Runnable is neither wrapped nor checked for null here.
     */
    public static void postBackground(Runnable r) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnBackground(r);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void postBackgroundDelayed(Runnable r, long delay) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnBackgroundDelayed(r, delay);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
