/*
 * Wraps AlarmManager so that callers can schedule one-shot or repeating broadcasts by an integer
 * request id and get a Java callback when each one fires. Each instance registers its own receiver
 * for one action string when it is built. Every alarm it sets is a PendingIntent broadcast of that
 * action that carries the request id as an extra. The pendingAlarms map ties each id to its
 * PendingIntent and callback, so cancel, cancelAll and isScheduled only know about alarms set
 * through this instance. The receiver uses the same map to drop one-shot entries, re-arm repeating
 * ones and dispatch the callback.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * The receiver gets this value when a broadcast carries no id extra. No alarm is stored under
     * it unless a caller uses -1 as its own id.
     */
    public static final int NO_REQUEST_ID = -1;
    private static final String EXTRA_REQUEST_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Keyed by request id. An entry exists from a successful schedule call until cancel, cancelAll
     * or the firing of a one-shot alarm removes it. Scheduling the same id again overwrites its
     * entry.
     */
    private SparseArray<PendingAlarm> pendingAlarms = new SparseArray<>();
    private Context context;
    private String action;

    public interface AlarmCallback {
        void onAlarm(int requestId);
    }

    /**
     * The receiver is registered here and never unregistered in this class, so the instance
     * listens for its action for as long as the context lives. One scheduler per action is
     * expected, which is what SchedulerManager provides.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long start = System.currentTimeMillis();
        // The filter matches only the constructor's action. Every Intent built in scheduleOnce and
        // scheduleRepeating uses that same action, so the receiver sees these alarms plus any
        // other broadcast of that action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelAll() {
        long start = System.currentTimeMillis();
        // Each stored PendingIntent is cancelled with AlarmManager before the map is cleared.
        // Clearing first would lose the intents and leave the alarms armed.
        for(int i=0; i < pendingAlarms.size(); i++) {
            PendingAlarm pendingAlarm = pendingAlarms.valueAt(i);
            alarmManager.cancel(pendingAlarm.intent);
        }
        pendingAlarms.clear();
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     *
     * @param requestId 唯一定时器 id
     * @param delayMillis  多久以后生效
     * @param wakeup 唤醒 CPU
     * @param callback 每次 onAlarm 会回调此函数
     */
    public void scheduleOnce(int requestId,  long delayMillis, boolean wakeup, AlarmCallback callback) {
        long start = System.currentTimeMillis();
        // A null callback is rejected before any Intent or alarm is created, so it never leaves a
        // half-registered id.
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089514L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            // The request id is both the extra the receiver reads back and the PendingIntent
            // request code, so each id gets its own PendingIntent. With FLAG_UPDATE_CURRENT,
            // scheduling an id again reuses that PendingIntent with refreshed extras, and
            // AlarmManager replaces the earlier alarm for it.
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // This is a wall-clock trigger time: a delay of 300000 at time T fires at T+300000.
            // RTC types follow the system clock, so changing the clock moves the alarm.
            long nextTime = System.currentTimeMillis() + delayMillis;

            // RTC_WAKEUP wakes the device to deliver the alarm, while RTC waits until the device
            // is already awake.
            int flags = AlarmManager.RTC_WAKEUP;
            if (!wakeup) {
                flags = AlarmManager.RTC;
            }

            // A plain set alarm may be deferred or batched by the system on newer Android
            // versions, so the firing time is not exact.
            alarmManager.set(flags, nextTime, pendingIntent);
            // The entry is stored only after set succeeds. If any call in the try throws, the
            // exception is printed and the id stays unscheduled, so isScheduled returns false.
            pendingAlarms.put(requestId, new PendingAlarm(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     *
     * @param requestId 唯一定时器 id
     * @param delayMillis  多久以后生效
     * @param intervalMillis 间隔的毫秒
     * @param wakeup 是否唤醒 CPU（仅记录，闹钟始终使用 RTC_WAKEUP）
     * @param callback 每次 onAlarm 会回调此函数
     */
    public void scheduleRepeating(int requestId,  long delayMillis, long intervalMillis, boolean wakeup, AlarmCallback callback) {
        long start = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089514L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long time = System.currentTimeMillis() + delayMillis;

            int flags = AlarmManager.RTC_WAKEUP;
            if (!wakeup) {
                flags = AlarmManager.RTC;
            }

            // On M and later the exact, idle-allowed alarm fires once. On KitKat up to L,
            // setWindow also fires once, somewhere between time and time+intervalMillis. In both
            // cases the receiver re-arms the alarm to make it repeat, and only below KitKat does
            // setRepeating make the system repeat it. Example: a delay of 300000 with an interval
            // of 1500000 fires near T+5 min, then about 25 min after each delivery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, time, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, intervalMillis, pendingIntent);
            }
            // The repeating flag set to true is what makes the receiver re-arm the alarm instead
            // of removing the entry.
            pendingAlarms.put(requestId, new PendingAlarm(pendingIntent, callback, true, flags, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown ids are ignored; only alarms recorded in pendingAlarms can be cancelled here.
     */
    public void cancel(int requestId) {
        long start = System.currentTimeMillis();
        PendingAlarm pendingAlarm = pendingAlarms.get(requestId);
        if (pendingAlarm != null) {
            alarmManager.cancel(pendingAlarm.intent);
            pendingAlarms.remove(requestId);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The answer comes from this instance's map, not from AlarmManager, so a one-shot alarm reads
     * as scheduled until its broadcast is received.
     */
    public boolean isScheduled(int requestId) {
        long start = System.currentTimeMillis();
        PendingAlarm pendingAlarm = pendingAlarms.get(requestId);
        boolean temp = pendingAlarm != null;
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089514L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * This runs on the main thread of the registering process, because registerReceiver is called
     * without a Handler.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long start = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Any broadcast whose action differs from this scheduler's action is skipped.
            if (AlarmScheduler.this.action.equals(action)) {
                // An id with no map entry gets no callback and is dropped. That includes
                // NO_REQUEST_ID, returned when the extra is missing.
                int requestId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_REQUEST_ID);
                PendingAlarm pendingAlarm = pendingAlarms.get(requestId);
                if (pendingAlarm != null) {
                    // A one-shot entry is removed before the callback runs, so a callback that
                    // schedules the same id again keeps its new entry.
                    if (!pendingAlarm.repeating) {
                        pendingAlarms.remove(requestId);
                    } else {
                        // 重复闹钟需要手动设置下一次触发时间
                        try {
                            // The alarm is re-armed at the stored interval from now, so a late
                            // delivery pushes later firings back instead of catching up. Below
                            // KitKat no re-arm happens, because setRepeating already repeats. Any
                            // failure here is swallowed and the entry stays in the map.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + pendingAlarm.intervalMillis, pendingAlarm.intent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + pendingAlarm.intervalMillis, pendingAlarm.intervalMillis, pendingAlarm.intent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // The callback runs after the map update or re-arm, for both kinds of alarm.
                    pendingAlarm.callback.onAlarm(requestId);
                }
            }
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089514L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * A record for one request id. Its intent is the exact PendingIntent handed to AlarmManager,
     * which cancel needs in order to match the alarm.
     */
    private class PendingAlarm {
        PendingIntent intent;
        AlarmCallback callback;
        boolean repeating;
        int flags;
        long intervalMillis;

        PendingAlarm(PendingIntent pendingIntent, AlarmCallback cb, boolean r, int fl, long interval) {
            intent = pendingIntent;
            callback = cb;
            repeating = r;
            flags = fl;
            intervalMillis = interval;
        }
    }
}
