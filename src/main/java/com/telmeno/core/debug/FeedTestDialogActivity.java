/*
 * Runs the same ad load-and-show flow as SplashTestActivity under its own activity class. The
 * position travels in the same EXTRA_POSITION extra.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;

/** The feed position test: the same load and show as {@link SplashTestActivity}, in a dialog-styled page. */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Activity activity, String position) {
        // Adds no NEW_TASK flag, so unlike SplashTestActivity.start it needs an Activity as the
        // caller.
        activity.startActivity(new Intent(activity, FeedTestDialogActivity.class).putExtra(EXTRA_POSITION, position));
    }
}
