/*
 * Ties an ad view's cleanup to its container leaving the window: the view is taken out of the
 * container, then the caller's destroy runs.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Destroys a banner ad once its container leaves the window. */
public final class AdViewLifecycleHelper {
    private AdViewLifecycleHelper() {
    }

    public static void bindDestroy(ViewGroup container, View adView, Runnable destroy) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The listener removes itself first, so a later attach and detach of the same
                // container does not run destroy a second time.
                container.removeOnAttachStateChangeListener(this);
                container.removeView(adView);
                destroy.run();
            }
        });
    }
}
