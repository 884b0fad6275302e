/*
 * Runs a periodic refresh-and-report job on top of AlarmScheduler. On the first start call it gets
 * a shared scheduler from SchedulerManager; on later calls it first cancels request id 4. It then
 * arms a repeating alarm whose callback refreshes AdTrackerHub, sends a statistics report with an
 * empty JSON object and logs a timestamped line. recordEvent and formatNow produce that output, to
 * logcat in debug builds and to a log file when the config enables it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ScheduledTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * INTERVAL_MS (300000 ms) is the first delay, and MAX_INTERVAL_MS (1500000 ms) is passed as
     * the repeat interval. The first run comes about 5 minutes after start, and later runs about
     * every 25 minutes.
     */
    private static final int INTERVAL_MS = 5 * 60 * 1000;
    private static final int MAX_INTERVAL_MS = 25 * 60 * 1000;

    private static Timer timer;
    private static AlarmScheduler scheduler;

    public static void start() {
        long start = System.currentTimeMillis();
        // A second start call reuses the scheduler and cancels the earlier id 4 alarm, so repeated
        // calls leave one alarm instead of stacking them. On the first call
        // AdCoreContext.getApplication() must be non-null, because SchedulerManager reads its
        // application context.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = SchedulerManager.getInstance(AdCoreContext.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        recordEvent(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Id 4 must match the id cancelled above for the restart to replace this alarm.
        scheduler.scheduleRepeating(4, INTERVAL_MS, MAX_INTERVAL_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int requestId) {
                long start = System.currentTimeMillis();
                Application application = AdCoreContext.getApplication();
                // Without an Application the refresh and report are skipped, but the event is
                // still logged and the alarm keeps repeating.
                if (application != null) {
                    AdTrackerHub.getInstance().onRefresh();

                    JSONObject inf = new JSONObject();
                    AdStatisticsReporter.reportAdStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), inf);
                    warmUp(application);
                }
                recordEvent(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - start;
                if (time > 1695363089515L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void recordEvent(String text) {
        long start = System.currentTimeMillis();
        // The two outputs are independent, so a line may go to both, either or neither.
        if (AdCoreContext.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        }
        if (AdCoreContext.getConfig() != null && AdCoreContext.getConfig().isLogFileEnabled()) {
            AppLogger.createFileWriter(TAG).writeLine(text);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void warmUp(Context ctx) {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String formatNow() {
        long start = System.currentTimeMillis();
        // A new formatter is created on each call, because SimpleDateFormat is not thread-safe and
        // a shared one would need locking.
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String nowStr = formatter.format(now);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nowStr;
    }
}
