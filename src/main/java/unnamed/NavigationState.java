/*
 * Process-wide singleton holding one pending task and one pending route until something consumes
 * them. Each setter replaces the stored value, and each getter returns it and clears the field. A
 * stored value is therefore handed to one read only, and later reads get null until it is set
 * again.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;

public class NavigationState {
    /**
     * Volatile so the double-checked locking in getInstance hands out a fully built instance.
     */
    private static volatile NavigationState instance;

    /**
     * Holds one task at a time; a second set before a get drops the first.
     */
    private PendingTask pendingTask;
    private Pair<String, Class<? extends com.telmeno.core.base.common.c>> pendingRoute;

    public static NavigationState getInstance() {
            long startTime = System.currentTimeMillis();
            if (instance == null) {
                synchronized (NavigationState.class) {
                    if (instance == null) {
                        instance = new NavigationState();
                    }
                }
            }
            NavigationState result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public void setPendingTask(PendingTask pendingTask) {
        long startTime = System.currentTimeMillis();
        this.pendingTask = pendingTask;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-and-clear: the first call after a set returns the task, the next returns null.
     */
    public PendingTask getPendingTask() {
        long startTime = System.currentTimeMillis();
        PendingTask task = pendingTask;
        pendingTask = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    /**
     * Path and scope class are stored as one pair, so both are replaced and consumed together.
     */
    public void setPendingRoute(String path, Class<? extends com.telmeno.core.base.common.c> routerScope) {
        long startTime = System.currentTimeMillis();
        this.pendingRoute = new Pair<>(path, routerScope);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: after setPendingRoute(p, s) the first call returns the pair (p, s) and the next
     * returns null.
     */
    public Pair<String, Class<? extends com.telmeno.core.base.common.c>> getPendingRoute() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends com.telmeno.core.base.common.c>> route = pendingRoute;
        pendingRoute = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return route;
    }
}
