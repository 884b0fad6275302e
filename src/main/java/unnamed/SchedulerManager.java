/*
 * Hands out one AlarmScheduler per string key, creating it on first request and caching it in a
 * map. Every caller with the same key therefore shares one receiver and one set of request ids.
 * The singleton holds the application context. Each scheduler's action is the package name joined
 * to the key, which keeps actions distinct per key and per app.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerManager {
    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static SchedulerManager instance;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<String, AlarmScheduler>();
    private Context context;

    private SchedulerManager(Context context) {
        // Keeping the application context avoids holding an Activity for the life of the
        // singleton. The given context is used only when it has no application context.
        Context appCtx = context.getApplicationContext();
        if (appCtx == null) {
            appCtx = context;
        }
        this.context = appCtx;
    }

    public static SchedulerManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        // The singleton is built from the first context passed in, and later contexts are ignored.
        if (instance == null) {
            instance = new SchedulerManager(context);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String key) {
        long start = System.currentTimeMillis();
        // A null or empty key returns null and creates nothing, so callers must check the result.
        if (TextUtils.isEmpty(key)) {
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089515L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler ret = null;
        // Lookup and insertion happen under one lock, so concurrent callers with the same key get
        // the same scheduler and only one receiver is registered for that action.
        synchronized (schedulers) {
            ret = schedulers.get(key);
            if (ret == null) {
                ret = new AlarmScheduler(context, context.getPackageName() + KEY_SEPARATOR + key);
                schedulers.put(key, ret);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089515L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
