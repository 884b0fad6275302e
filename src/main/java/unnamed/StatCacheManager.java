/*
 * Process-wide singleton that sits in front of a StatCacheNetController. Each event passed to
 * addStat is checked against the current StatFilter and is either forwarded to that delegate or
 * dropped with a debug log. setFilter installs the filter and also registers an activity lifecycle
 * callback. That callback counts started activities and flushes the delegate whenever a stop
 * brings the count to zero or below. Because addStat calls the filter without a null check,
 * setFilter has to run before the first event is recorded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * 上传缓存管理
 */
public final class StatCacheManager implements StatRecorder {

    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees the fully
     * constructed manager.
     */
    private static volatile StatCacheManager instance;

    /**
     * Double-checked locking: the context is used only by the call that creates the instance, and
     * later calls ignore their argument and return the same object.
     */
    public static StatCacheManager getInstance(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                try {
                    // Rechecked under the lock so two threads that both saw null before entering
                    // build only one manager.
                    if (instance == null) {
                        instance = new StatCacheManager(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failed construction is rethrown and leaves instance null, so the next call
                    // tries again.
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Target of every event that passes the filter and of every flush; fixed for the manager's
     * lifetime.
     */
    private final StatRecorder delegate;

    private StatCacheManager(@NonNull Context context) {
        delegate = new StatCacheNetController(context);
    }

    /**
     * Stays null until setFilter is called; it can be replaced later, and addStat reads whichever
     * filter is current.
     */
    private StatFilter filter;

    /**
     * Each call registers another lifecycle callback with its own counter, so calling it twice
     * makes two callbacks flush on the same stops.
     */
    public void setFilter(StatFilter filter) {
        long startTime = System.currentTimeMillis();
        this.filter = filter;
        // The Application comes from ServiceLocator, and the callback is registered on it, not on
        // any single activity.
        ServiceLocator.getService(IModuleSceneAdService.class)
            .getApplication()
            .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                // Net count of starts minus stops seen since registration. For example, A starts
                // (1), B starts (2), A stops (1, no flush), then B stops (0, flush). Activities
                // started before registration are not counted, so their stop can push this below
                // zero.
                private int startedActivityCount;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    long startTime = System.currentTimeMillis();
                    // Raised before the matching stop of the same activity, so an activity that
                    // has started and not yet stopped keeps the count positive.
                    startedActivityCount++;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    long startTime = System.currentTimeMillis();
                    // Decremented before the check so the activity being stopped no longer counts
                    // as started.
                    startedActivityCount--;
                    flushIfIdle();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089731L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                }

                // Flushes once no activity is started any more
                private void flushIfIdle() {
                    long startTime = System.currentTimeMillis();
                    // Any count above zero means some activity is still started; zero or a
                    // negative count is treated as idle.
                    if (startedActivityCount > 0) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                    }
                    else {
                        // The anonymous class has no flush of its own, so this calls the manager's
                        // flush, which goes straight to the delegate.
                        flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                    }

                }
            });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    @Override
    public void addStat(String eventName, @NonNull JSONObject content) {
        long startTime = System.currentTimeMillis();
        // shouldFilter returning true means the event is dropped; false forwards it unchanged to
        // the delegate.
        if (!this.filter.shouldFilter(eventName, content)) {
            delegate.addStat(eventName, content);
        }
        else {
            // A dropped event is only logged with its name; nothing is stored for it.
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    @Override
    public void flush() {
        // Neither filtered nor gated on activity state; it forwards immediately, whether called
        // directly or from the lifecycle callback.
        long startTime = System.currentTimeMillis();
        delegate.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }
}
