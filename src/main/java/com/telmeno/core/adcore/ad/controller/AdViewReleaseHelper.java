/*
 * Gives express ads the same detach-driven release as banners by passing the call to
 * AdViewLifecycleHelper.bindDestroy.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Releases an express ad view once its container leaves the window. */
public final class AdViewReleaseHelper {
    private AdViewReleaseHelper() {
    }

    public static void bind(ViewGroup container, View adView, Runnable release) {
        AdViewLifecycleHelper.bindDestroy(container, adView, release);
    }
}
