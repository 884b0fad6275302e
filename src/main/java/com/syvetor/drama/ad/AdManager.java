/*
 * Wraps an ad service from the component provider so callers get one load result per attempt, a
 * five-second load timeout and an optional tip shown over the ad. Each instance owns one AdService
 * and, when given a callback, a ListenerProxy registered on that service. The proxy shares the
 * handler, the timedOut flag and pendingTip with its outer instance, so load, showIn and the
 * service callbacks coordinate through them. In debug builds load and showIn can short-circuit
 * with simulated callbacks instead of using the service.
 */
package com.syvetor.drama.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdService;
import com.syvetor.basis.componentprovider.syh.bean.AdData2;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DebugSettings;
import com.syvetor.vipgift.StringDecoder;

import unnamed.LocalPrefs;
import unnamed.ThreadUtils2;

public class AdManager {

    private final AdService adService;
    private ListenerProxy listener;

    /**
     * Bound to the thread that constructs the manager and posted to only by load for the timeout,
     * so removeCallbacksAndMessages(null) cancels exactly that pending timeout.
     */
    private Handler handler = new Handler();
    /**
     * Raised once a timeout has been reported; the next real onAdLoaded or onAdFailed is then
     * swallowed and the flag reset, so the caller hears about each load once.
     */
    private boolean timedOut = false;

    public AdManager(Context context, String pos, ViewGroup viewGroup, AdCallback listener) {
        AdLoadConfig config = new AdLoadConfig();
        config.setContext(context);
        config.setPosition(pos);
        config.setContainer(viewGroup);
        adService = ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config);
        this.listener = new ListenerProxy(adService, listener);
        adService.setCallback(this.listener);
    }

    /**
     * No proxy is created or registered here, so listener stays null and the notify helpers do
     * nothing until setCallback is called.
     */
    public AdManager(AdLoadConfig config) {
        adService = ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config);
    }

    public AdManager(AdLoadConfig config, AdCallback listener) {
        adService = ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config);
        this.listener = new ListenerProxy(adService, listener);
        adService.setCallback(this.listener);
    }

    private static void releaseAdNow(AdLoadConfig config) {
        ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config).release();
    }

    /**
     * Each call builds a fresh service from the config and releases that one; with releaseAdDelay
     * 300 the release runs on the UI thread 300 ms later, with 0 or less it runs at once on the
     * calling thread.
     */
    public static void releaseAd(AdLoadConfig config, int releaseAdDelay) {
        if (releaseAdDelay > 0) {
            ThreadUtils2.postDelayedOnUiThread(() -> releaseAdNow(config), releaseAdDelay);
        } else {
            ComponentProvider.Companion.getInstance().getAdProvider()
                    .createAdService(config)
                    .release();
        }
    }

    public AdManager(Context context, String pos, AdCallback listener) {
        AdLoadConfig config = new AdLoadConfig();
        config.setContext(context);
        config.setPosition(pos);

        adService = ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config);
        this.listener = new ListenerProxy(adService, listener);
        adService.setCallback(this.listener);
    }

    public void load() {
        // Drops any timeout left over from an earlier load before a new attempt starts.
        handler.removeCallbacksAndMessages(null);
        if (DebugUtils.isDebug() && PreferenceHelper.getInstance()
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Debug short-circuit: after 2000 ms the proxy receives onAdLoaded via
            // notifyAdCancelled, and the service is never asked to load.
            ThreadUtils2.postDelayedOnUiThread(this::notifyAdCancelled, 2000L);
            return;
        }

        if (DebugUtils.isDebug() && DebugSettings.isSwitchOn()) {
            ThreadUtils2.postDelayedOnUiThread(this::notifyAdFailed, 2000L);
            return;
        }

        adService.load();
        // Load at t=0 posts the timeout for t=5000 ms; a service result at t=3000 removes it and
        // passes through, but if t=5000 comes first the caller gets a failure and the later result
        // is dropped.
        timedOut = false;
        //广告加载不能超5秒
        handler.postDelayed(this::notifyAdTimeout, 5000);
    }

    private void notifyAdCancelled() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyAdFailed() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through the proxy's onAdFailed while timedOut is still false, so this failure itself
     * reaches the delegate; only afterwards is the flag raised.
     */
    private void notifyAdTimeout() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    public void release() {
        if (AppConfig.getInstance().isAdReleaseEnabled()) {
            adService.release();
        }
    }

    /**
     * 展示广告
     */
    public void show(Activity activity) {
        showIn(activity, null);
    }

    private String pendingTip;

    /**
     * 展示广告并在广告上显示提示语
     */
    public void showIn(Activity activity, String tip) {
        // Showing cancels any pending load timeout, so a load still running when show is called
        // cannot later report a timeout failure.
        handler.removeCallbacksAndMessages(null);
        if (DebugUtils.isDebug() && PreferenceHelper.getInstance()
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Debug short-circuit: one millisecond later the proxy gets onAdShowed then
            // onAdClosed; pendingTip is not stored, so no tip appears.
            ThreadUtils2.postDelayedOnUiThread(this::notifyShowAd, 1L);
            return;
        }
        pendingTip = tip;
        adService.show(activity);
    }


    private void notifyShowAd() {
        if (listener != null) {
            listener.onAdShowed();
            listener.onAdClosed();
        }
    }

    public AdLoadConfig getParam() {
        return adService.getParam();
    }

    public void pause() {
        adService.pause();
    }

    public void resume() {
        adService.resume();
    }

    public void stop() {
        adService.stop();
    }

    public AdInfo2 getAdData() {
        return adService.getAdData();
    }

    public boolean isReady() {
        return adService.isReady();
    }

    public void clearTimeout() {
        adService.clearTimeout();
    }

    /**
     * Replaces the proxy and registers it through the service's load config, unlike the
     * constructors, which use adService.setCallback.
     */
    public void setCallback(AdCallback listener) {
        this.listener = new ListenerProxy(adService, listener);
        adService.getParam().setCallback(this.listener);
    }

    /**
     * Every callback runs the base AdCallback handling first, then forwards to the delegate; load
     * results and onAdShowed add bookkeeping on the outer instance's state.
     */
    private class ListenerProxy extends AdCallback {
        private final AdCallback delegate;
        private final AdService adService;

        public ListenerProxy(AdService adService, AdCallback delegate) {
            this.adService = adService;
            this.delegate = delegate;
        }

        @Override
        public void onAdData(AdData2 adData) {
            super.onAdData(adData);
            delegate.onAdData(adData);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A result cancels the timeout; if the timeout already fired, this late result is
            // consumed and the flag cleared instead of being forwarded.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
                return;
            }
            delegate.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();

            if (adService.getParam() != null && adService.getParam().getPosition() != null) {
                // Counts one display per ad position when the config and its position are both
                // present.
                LocalPrefs.Companion.incrementCounter(adService.getParam().getPosition());
            }
            if (!TextUtils.isEmpty(pendingTip)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView tipView = new AdTipView(activity);
                    tipView.setData(getParam().getPosition(), pendingTip, null);
                    tipView.show(getParam().getPosition());
                }
                // Cleared even when there is no top activity, so each tip is tried at most once
                // per showIn.
                pendingTip = null;
            }
            delegate.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            delegate.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            delegate.onStimulateSuccess();
        }

        @Override
        public void onAdExposure() {
            super.onAdExposure();
            delegate.onAdExposure();
        }
    }
}
