/*
 * Keeps one process-wide instance that remembers the last view it attached, so a later dismiss can
 * remove it from whatever parent it has at that point. Both show methods go through attach, which
 * first detaches the view from any old parent. isShowing is true only while that remembered view
 * still has a parent. dismiss clears the remembered view and the ready flag whether or not the
 * view was attached.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The splash ad's click-eye: the splash view kept as a small view over the screen once the splash ends. It holds the
 * shown view and takes it down again on dismiss.
 */
public final class ClickEyeManager {
    /**
     * Created eagerly with the class, so getInstance never returns null and every caller shares
     * this one state.
     */
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();
    private View clickEyeView;
    private boolean readyToShow;

    /** Told when the click-eye view has moved into its container. */
    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onReady();
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return clickEyeView != null && clickEyeView.getParent() != null;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    /** Moves the view into the container and tells the callback it is there. */
    public void show(View view, ViewGroup container, ClickEyeCallback callback) {
        if (view == null || container == null) {
            return;
        }
        attach(view, container);
        if (callback != null) {
            // Both calls run at once on the caller's thread; progress jumps straight to 100 with
            // no steps between.
            callback.onProgress(100);
            callback.onReady();
        }
    }

    /** Keeps the splash ad's view over the given root view. */
    public void show(CSJSplashAd splashAd, View splashView, View rootView) {
        if (splashView != null && rootView instanceof ViewGroup) {
            attach(splashView, (ViewGroup) rootView);
        }
    }

    public void dismiss() {
        if (clickEyeView != null && clickEyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
        }
        clickEyeView = null;
        readyToShow = false;
    }

    private void attach(View view, ViewGroup container) {
        // Android refuses to add a view that already has a parent, so it is taken off first;
        // attaching the same view twice just moves it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        clickEyeView = view;
    }
}
