/*
 * An activity lifecycle callback that, each time an instance of the configured page class is
 * created, adds a clickable DEBUG label to the page's content frame at the right edge, centred
 * vertically. A click builds a new debug page through DebugToolsLauncher, with the app's section
 * (fetched from the supplier at click time) followed by the fixed ad core section, and shows it.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.debug.DebugPermissionHelper;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.function.Supplier;

/**
 * Puts a small "DEBUG" entry on the given page; a click opens the debug page with the app's own section and the
 * ad core's tools (which first ask for their permission). Registered in debug runs only.
 */
public class DebugEntry implements Application.ActivityLifecycleCallbacks {
    private final Class<? extends Activity> page;
    /**
     * Asked on every click, so the app section shows the state at that moment. It may return null,
     * and then only the ad core section is shown.
     */
    private final Supplier<DebugModel> appModel;

    public DebugEntry(Class<? extends Activity> page, Supplier<DebugModel> appModel) {
        this.page = page;
        this.appModel = appModel;
    }

    public static void open(Activity activity, DebugModel appModel) {
        DebugToolsManager manager = DebugToolsLauncher.create(activity);
        if (appModel != null) {
            manager.addDebugModel(appModel);
        }
        // Clicking the ad core section's title runs the permission request. show is chained after
        // this section is added, so the section is part of the page.
        manager.addDebugModel(DebugModel.newDebugModel(activity, "Ad core", () -> new DebugPermissionHelper(activity).requestPermissions())).show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        // isInstance also matches subclasses of the page, so they get the entry as well.
        if (!page.isInstance(activity)) {
            return;
        }
        TextView entry = new TextView(activity);
        entry.setText("DEBUG");
        entry.setOnClickListener(v -> open(activity, appModel.get()));
        // android.R.id.content is the FrameLayout that holds the view passed to setContentView,
        // which is why FrameLayout layout params fit it.
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(entry, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
