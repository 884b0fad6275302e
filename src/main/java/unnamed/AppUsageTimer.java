/*
 * Counts how long the app is in use, in one-minute ticks on its own HandlerThread, and keeps the
 * running total in PrefsHelper. start records the uptime and schedules run one TICK_MS later. Each
 * run saves a full minute and calls start again, so the timer repeats until stopped. stop saves
 * only the part-minute since the last tick and cancels the pending tick. resume and pause are
 * aliases for start and stop, and a single instance is built lazily through InstanceHolder.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AppUsageTimer implements Runnable, UsageTimer {


    private static final int TICK_MS = 60 * 1000;
    private static final String USED_TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private TimerHandler timerHandler;

    /**
     * Total in milliseconds kept in memory. saveUsedTime adds to it and writes it back, so earlier
     * sessions carry over.
     */
    private long accumulatedTime;

    private AppUsageTimer() {
        accumulatedTime = PrefsHelper.getInstance(AppContextHolder.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // The HandlerThread is started here and never quit, so run always executes on this one
        // background thread.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        timerHandler = new TimerHandler(thread.getLooper());
    }

    public static AppUsageTimer getInstance() {
        return AppUsageTimer.InstanceHolder.INSTANCE;
    }

    private long startTime;

    public long getTotalUsedTime() {
        // A startTime of 0 means stopped. Example: 120000 ms stored, started 30000 ms ago, gives
        // 150000.
        long running = startTime != 0 ? (SystemClock.uptimeMillis() - startTime) : 0L;
        return PrefsHelper.getInstance(AppContextHolder.getContext()).getLong(USED_TIME_KEY, 0L) + running;
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        // uptimeMillis stops while the device is in deep sleep, so sleep time is not counted.
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(this, TICK_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        long duration = 0;
        if (startTime != 0) {
            duration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Each finished tick has already saved a full minute and reset startTime, so only the
            // remainder under TICK_MS is added here; a span of TICK_MS or more is not saved by
            // this branch.
            if (duration < TICK_MS) {
                saveUsedTime(duration);
            }
        }
        timerHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Saves exactly TICK_MS, not the measured elapsed time, then start opens the next interval
        // from now.
        startTime = 0;
        saveUsedTime(TICK_MS);
        start();
    }

    private void saveUsedTime(long duration) {
        accumulatedTime += duration;
        PrefsHelper prefs = PrefsHelper.getInstance(AppContextHolder.getContext());
        prefs.putLong(USED_TIME_KEY, accumulatedTime);
        // apply writes asynchronously, so getTotalUsedTime may read the previous total for a short
        // time.
        prefs.apply();
    }


    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private static class InstanceHolder {
        private static final AppUsageTimer INSTANCE = new AppUsageTimer();

    }
}
