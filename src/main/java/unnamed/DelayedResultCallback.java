/*
 * Delivers a preset value to a delegate after a delay unless a real result arrives first. The
 * constructor posts a task to the main thread; calling onResult before it fires cancels the task
 * and forwards the real value. If the task fires instead, it calls onResult with the preset value
 * and then runs afterResult.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DelayedResultCallback<T> implements ValueCallback<T> {
    private final ValueCallback<T> delegate;
    private Runnable afterResult;
    private final Runnable deliverTask;
    /**
     * The timer starts here at construction; there is no separate start call.
     */
    public DelayedResultCallback(ValueCallback<T> delegate, int delay, T t) {
        this.delegate = delegate;
        deliverTask = () -> deliver(t);
        MainThreadPoster.runOnMainThreadDelayed(deliverTask, delay);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object t) {
        long startTime = System.currentTimeMillis();
        onResult(((T) t));
        if (afterResult != null) {
            afterResult.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
     }


    @Override
    public void onResult(T t) {
        long startTime = System.currentTimeMillis();
        // Removing the posted task first keeps the preset value from being delivered after a real
        // one.
        MainThreadPoster.removeMainCallbacks(deliverTask);
        if (delegate != null) {
            delegate.onResult(t);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * afterResult runs only when the delayed preset value is delivered, not when onResult is
     * called directly, and must be set before the delay elapses.
     */
    public void setAfterResult(Runnable afterResult) {
        long startTime = System.currentTimeMillis();
        this.afterResult = afterResult;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
