/*
 * Spreads runnables over POOL_SIZE background HandlerThreads, sending each one to the handler with
 * the fewest pending messages. start must run once before any other call: it starts the threads
 * and fills handlers, and until then the array holds nulls. CountingHandler tracks its load by
 * counting messages as they are queued and as they finish running.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class ThreadHandlerPool {
    /**
     * Number of handler threads in the pool
     */
    private static final int POOL_SIZE = 2;
    /**
     * Prefix for the pool's thread names; each thread adds its index.
     */
    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    public void start() {
        for (int i = 0; i < POOL_SIZE; ++i) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    public void post(Runnable r) {
        post(r, false);
    }

    /**
     * With alwaysPost false, a caller already on the chosen handler's thread runs r inline instead
     * of queuing it behind its own work.
     */
    public void post(Runnable r, boolean alwaysPost) {
        if (r == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            if (Looper.myLooper() == handler.getLooper() && !alwaysPost) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }

    public void postDelayed(Runnable r, long delayMs) {
        if (r == null) {
            return;
        }
        CountingHandler handler = pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(r, delayMs);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        // A runnable may have gone to either handler, so it is removed from all of them.
        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(r);
        }
    }

    private CountingHandler pickLeastBusyHandler() {
        if (handlers.length > 0) {
            CountingHandler leastBusyHandler = handlers[0];
            for (CountingHandler handler : handlers) {
                // Strict less-than keeps the lower index on a tie. Counts [3, 1] pick index 1;
                // counts [2, 2] pick index 0.
                if (handler.pendingCount < leastBusyHandler.pendingCount) {
                    leastBusyHandler = handler;
                }
            }
            return leastBusyHandler;
        } else {
            return null;
        }
    }

    /**
     * Counts how many messages are pending on its thread
     */
    private static class CountingHandler extends Handler {

        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both end in sendMessageAtTime, so every queued runnable is
            // counted here, including delayed ones that have not yet come due.
            ++pendingCount;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the message has run, so a message that is running still
            // counts as pending.
            --pendingCount;
        }
    }
}
