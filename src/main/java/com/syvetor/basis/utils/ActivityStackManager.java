/*
 * Tracks activities from creation to destruction through lifecycle callbacks, in a list whose last
 * entry is the most recently created live activity. Only the created and destroyed callbacks
 * change the list; the others are empty. The list's writer and reader methods are synchronized on
 * the singleton, so getTopActivity can be called from another thread.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's live activities in start order, registered with the Application, to find the top one. */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager instance = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public synchronized Activity getTopActivity() {
        // Top means most recently created, not most recently resumed, so returning to an older
        // activity does not move it. Gives null when no activity is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Removes the entry wherever it is in the list, not only at the end.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
