/*
 * Buffers events in a StatCacheWorker and triggers uploads in two ways. After each event, addStat
 * passes a batch size of 20 to the worker's scheduleUpload. A one-shot 15-second timer on the
 * scheduler's own handler thread calls requestUpload through run. The scheduled flag keeps at most
 * one timer pending: scheduleFlush arms it and run clears it, so an event after a timer fires arms
 * the next one. The worker is also handed the scheduler itself when it is built.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 上传调度
 */
public final class StatFlushScheduler implements StatRecorder, FlushStageListener, Runnable {

    /**
     * 15 seconds, i.e. 15000 ms, between arming the timer and run executing.
     */
    private static final long flushDelayMillis = TimeUnit.SECONDS.toMillis(15);

    /**
     * Passed to the worker's scheduleUpload after each added event.
     */
    private static final int BATCH_SIZE = 20;

    private final StatCacheWorker buffer;

    /**
     * Bound to a HandlerThread created for this scheduler, so run executes there rather than on
     * the caller's thread.
     */
    private Handler handler;

    public StatFlushScheduler(@NonNull PayloadListener listener) {
        buffer = new StatCacheWorker(listener, this);
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Construction order: clear the worker, call scheduleUpload with PHASE_START, then arm the
        // first timer so run fires 15 s later even if no event arrives.
        buffer.requestClear();
        buffer.scheduleUpload(PHASE_START);
        scheduleFlush(PHASE_START);
    }

    @Override
    public void addStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        // The event is handed to the worker first, then the batch check runs, then the timer is
        // armed if none is pending.
        buffer.postStatEvent(eventName, content);
        buffer.scheduleUpload(BATCH_SIZE);
        scheduleFlush(PHASE_END);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        buffer.requestUpload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Cleared before the upload request so a scheduleFlush arriving meanwhile arms a fresh
        // timer instead of being ignored.
        this.scheduled = false;
        buffer.requestUpload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    /**
     * Volatile because scheduleFlush sets it on caller threads while run clears it on the handler
     * thread.
     */
    private volatile boolean scheduled;

    @Override
    public void scheduleFlush(int phase) {
        long startTime = System.currentTimeMillis();
        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + phase);
        // A pending timer is not pushed back: events at 0 s and 10 s both lead to a single run at
        // 15 s.
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + phase);
        handler.postDelayed(this, flushDelayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    public void enqueueEvent(JSONObject content) {
        long startTime = System.currentTimeMillis();
        // Unlike addStat, this neither calls scheduleUpload nor arms the timer.
        buffer.postJsonEvent(content);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    public void cancelScheduledFlush() {
        long startTime = System.currentTimeMillis();
        // Acts only while a timer is pending, removing that run and releasing the handler
        // reference.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }
}
