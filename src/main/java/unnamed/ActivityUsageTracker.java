/*
 * Measures how long one activity, matched by canonical class name, is in use and how often it is
 * resumed per calendar day, and periodically hands both figures to a background UsageReport. The
 * host feeds lifecycle callbacks into onResume, onEnter and onExit: onResume bumps and persists
 * the daily count, onEnter creates a single scheduler on the first target entry and starts timing,
 * and onExit measures time since the start. Each ReportTask run saves state, submits a report,
 * then posts timeoutTask, whose resetTimer either opens a new interval or, after a type-0 exit,
 * clears startTime so the next entry restarts timing.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.common.UsageReport;

import java.util.Calendar;

/**
 * Tracks the time spent in a target activity and how often it is opened per day,
 * reporting the usage periodically.
 */
public class ActivityUsageTracker {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PREFS_NAME = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_PREFIX = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Substrings matched against an activity's simple class name by isExcluded; with zero entries
     * no name is ever excluded.
     */
    public static final String[] excludedClassNames = new String[0];
    /**
     * Passed to TaskScheduler.schedule as the initial delay (one minute) before the first
     * ReportTask.
     */
    private static final int INITIAL_DELAY_MS = 60000;
    /**
     * Passed as the repeat period (three minutes) between ReportTask runs.
     */
    private static final int PERIOD_MS = 180000;
    private final String targetClassName;
    private final Runnable timeoutTask;
    /**
     * Wall-clock millis when the current timed interval began; 0 means no interval is open, which
     * onEnter uses to decide whether to start one.
     */
    private long startTime;
    private long elapsedMillis;
    /**
     * dailyCount and dayOfYear form a persisted pair: the count is only meaningful for the day
     * number stored beside it.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Set by a type-0 exit and consumed by the next resetTimer, which then clears startTime
     * instead of restarting it.
     */
    private boolean skipNextReset;
    private PrefsStore prefs;
    /**
     * Created once by onEnter; nothing in this class sets it back to null, so isTimerRunning stays
     * true afterwards.
     */
    private TaskScheduler timer;

    public ActivityUsageTracker(String targetClassName) {
        this.targetClassName = targetClassName;
        // Kept as one Runnable so every report cycle posts the same reset callback.
        this.timeoutTask = () -> onTimeout();
        this.startTime = 0;
        this.elapsedMillis = 0;
        this.skipNextReset = false;
        // Needs AdCoreContext to supply a context already, since loadState opens the preferences
        // store here.
        loadState();
    }

    /**
     * Runs after each report, posted by ReportTask through MainThreadPoster, and restarts the
     * measured interval.
     */
    private void onTimeout() {
        long _testDebugStart = System.currentTimeMillis();
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        resetTimer();
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void loadState() {
        long _testDebugStart = System.currentTimeMillis();
        this.prefs = new PrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
        this.dailyCount = this.prefs.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        this.dayOfYear = this.prefs.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Only DAY_OF_YEAR is compared; for example a stored day 40 read on day 41 drops the count
        // to 0 and moves the day to 41.
        if (this.dayOfYear != currentDay) {
            this.dailyCount = 0;
            this.dayOfYear = currentDay;
        }
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089225L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void onResume(Activity activity) {
        long _testDebugStart = System.currentTimeMillis();
        // Resumes of any other activity leave the count and storage untouched.
        if (!isTargetActivity(activity)) {
            long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
            if (_testDebugDuration > 1695363089225L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // Count 2 on day 41 becomes 3 on a same-day resume; a resume on day 42 gives 1, counting
        // this open as the first of the new day.
        updateDailyCount(true);
        saveState();
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089225L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void updateDailyCount(boolean increment) {
        long _testDebugStart = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.dayOfYear == currentDay) {
            if (increment) {
                this.dailyCount++;
            }
        } else {
            // A new day starts at 1 even when increment is false, so a report crossing midnight
            // also records one open.
            this.dailyCount = 1;
            this.dayOfYear = currentDay;
        }
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089225L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void saveState() {
        long _testDebugStart = System.currentTimeMillis();
        this.prefs.setInt(StringDecoder.decode(new byte[]{},new byte[]{}), this.dailyCount);
        this.prefs.setInt(StringDecoder.decode(new byte[]{},new byte[]{}), this.dayOfYear);
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089225L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private boolean isTimerRunning() {
        long _testDebugStart = System.currentTimeMillis();
        boolean _testDebugResult = this.timer != null;
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        return _testDebugResult;
    }

    public void onEnter(Activity activity, int transitionType) {
        long _testDebugStart = System.currentTimeMillis();
        // The scheduler is made only on the first entry into the target activity; later entries
        // into any activity reuse it.
        if (this.timer == null && isTargetActivity(activity)) {
            this.timer = new TaskScheduler();
            this.timer.schedule(new ReportTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (!isTimerRunning()) {
            long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
            if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        // An interval is already open, so this entry only refreshes elapsedMillis for logging and
        // keeps the original start.
        if (this.startTime != 0) {
            this.elapsedMillis = getDurationSinceStart();
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{},new byte[]{}));
            long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
            if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        String className = activity.getClass().getSimpleName();
        // An excluded activity neither starts timing nor starts the scheduler.
        if (isExcluded(className)) {
            AppLogger.logWarning(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + className);
            long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
            if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // Marks the start that getDurationSinceStart, reportUsage and onExit measure from.
        this.startTime = System.currentTimeMillis();
        if (this.timer != null) {
            this.timer.start();
        }
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void onExit(Activity activity, int transitionType) {
        long _testDebugStart = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
            if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // Computed before the transition check so the log below shows the duration for both exit
        // kinds.
        this.elapsedMillis = getDurationSinceStart();
        // Only transitionType 0 triggers an immediate report; other values just record and log the
        // duration.
        if (transitionType == 0) {
            String className = activity.getClass().getSimpleName();
            if (isExcluded(className)) {
                AppLogger.logWarning(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + activity.getClass().getSimpleName());
                long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
                if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Must be set before runTask so the following resetTimer closes the interval rather
            // than reopening it.
            this.skipNextReset = true;
            this.timer.runTask();
        }
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{},new byte[]{}));
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private boolean isExcluded(String className) {
        long _testDebugStart = System.currentTimeMillis();
        for (String excluded : excludedClassNames) {
            // Matching is by substring, so an entry "Splash" would exclude both SplashActivity and
            // MySplashScreen.
            if (className.contains(excluded)) {
                long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
                if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }
        }
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        return false;
    }

    private void reportUsage() {
        long _testDebugStart = System.currentTimeMillis();
        this.elapsedMillis = getDurationSinceStart();
        // Passing false only rolls the day over; reports never count as an open.
        updateDailyCount(false);
        saveState();
        // The report carries the duration in millis plus the count just saved, so storage and
        // report agree.
        BackgroundExecutor.execute(new UsageReport(this.elapsedMillis,this.dailyCount));
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private boolean isTargetActivity(Activity activity) {
        long _testDebugStart = System.currentTimeMillis();
        // Requires a canonical name; for anonymous or local classes getCanonicalName returns null
        // and equals throws NullPointerException.
        boolean _testDebugResult = activity.getClass().getCanonicalName().equals(this.targetClassName);
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        return _testDebugResult;
    }

    private void resetTimer() {
        long _testDebugStart = System.currentTimeMillis();
        // After a type-0 exit startTime becomes 0, so the next onEnter starts fresh; otherwise
        // startTime becomes now and the next report covers only the time since this one.
        if (this.skipNextReset) {
            this.skipNextReset = false;
            this.startTime = 0;
        } else {
            this.startTime = System.currentTimeMillis();
        }
        // Cleared in both branches so a log before the next measurement shows 0 seconds.
        this.elapsedMillis = 0;
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private int getElapsedSeconds() {
        long _testDebugStart = System.currentTimeMillis();
        // Integer division truncates, so 179999 ms gives 179 seconds.
        int _testDebugResult = (int) (this.elapsedMillis / 1000L);
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        return _testDebugResult;
    }

    private long getDurationSinceStart() {
        long _testDebugStart = System.currentTimeMillis();
        // Uses the same clock as startTime; the result is only an interval length while startTime
        // is nonzero.
        long _testDebugResult = System.currentTimeMillis() - this.startTime;
        long _testDebugDuration = System.currentTimeMillis() - _testDebugStart;
        if (_testDebugDuration > 1695363089226L) System.out.println(_testDebugDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        return _testDebugResult;
    }

    /**
     * Inner class so the scheduler's callback reaches this tracker's state directly.
     */
    private class ReportTask implements Runnable {
        @Override
        public void run() {
            long _taskStart = System.currentTimeMillis();
            // Reports first, so the duration sent is measured before resetTimer moves startTime.
            ActivityUsageTracker.this.reportUsage();
            // The reset is handed to MainThreadPoster instead of being called inline, so onTimeout
            // runs through that poster after the report is queued.
            MainThreadPoster.runOnMainThreadNow(ActivityUsageTracker.this.timeoutTask);
            long _taskDuration = System.currentTimeMillis() - _taskStart;
            if (_taskDuration > 1695363089225L) System.out.println(_taskDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
