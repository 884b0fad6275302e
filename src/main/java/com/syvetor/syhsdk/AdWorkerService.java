/*
 * Wraps one ad position from an AdLoadConfig around a single AdWorker built on first use. load
 * builds the worker on its first call from the config's context, position and container, then asks
 * it to load. show, getAdData and isReady read that worker, and release destroys it so the next
 * load builds a new one. Worker events reach the callback stored in the config, read at event
 * time, so setCallback works even after loading has started. pause, resume, stop and clearTimeout
 * do nothing.
 */
package com.syvetor.syhsdk;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdService;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/** The ad service the component provider hands out: one position loaded and shown by the ad core's AdWorker. */
public class AdWorkerService implements AdService {
    /**
     * Shared with the inner listener, which reads the callback from it on every event.
     */
    private final AdLoadConfig config;
    /**
     * Null before the first load and after release; the methods below treat null as nothing
     * loaded.
     */
    private AdWorker worker;

    public AdWorkerService(AdLoadConfig config) {
        this.config = config;
    }

    @Override
    public AdLoadConfig getParam() {
        return config;
    }

    @Override
    public void setCallback(AdCallback callback) {
        config.setCallback(callback);
    }

    @Override
    public void load() {
        // Repeated loads reuse the same worker, so changes to the config's context, position or
        // container after the first load are ignored until release.
        if (worker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(config.getContainer());
            // The banner container is the only worker parameter set; the other AdWorkerParams
            // fields keep their defaults.
            worker = new AdWorker(config.getContext(), new SceneAdRequest(config.getPosition()), params, new CallbackListener());
        }
        worker.load();
    }

    @Override
    public void show(Activity activity) {
        // A show before load, or after release, fails at once through the callback's
        // onAdShowFailed when a callback is set, and otherwise does nothing.
        if (worker != null) {
            worker.show(activity);
        } else if (config.getCallback() != null) {
            config.getCallback().onAdShowFailed();
        }
    }

    @Override
    public void release() {
        if (worker != null) {
            // Dropping the worker makes isReady false and getAdData null until the next load.
            worker.destroy();
            worker = null;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public AdInfo2 getAdData() {
        // Returns null when there is no worker or the worker reports no loaded loader. Otherwise
        // it returns a new AdInfo2 with only the source type and the eCPM filled in.
        AdLoader loader = worker == null ? null : worker.getLoadedAdLoader();
        if (loader == null) {
            return null;
        }
        AdInfo2 info = new AdInfo2();
        info.source = loader.getSource().getSourceType();
        info.ecpm = loader.getEcpm();
        return info;
    }

    @Override
    public boolean isReady() {
        // Ready uses the same test as getAdData: a worker exists and reports a loaded loader.
        return worker != null && worker.getLoadedAdLoader() != null;
    }

    @Override
    public void clearTimeout() {
    }

    /** Passes the worker's callbacks to the config's callback. */
    private class CallbackListener implements IAdListener {
        /**
         * Each event first checks for a callback, since the config may have none, then forwards
         * the event unchanged to the callback method of the same name.
         */
        @Override
        public void onAdLoaded() {
            if (config.getCallback() != null) {
                config.getCallback().onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // The failure message is passed through as given.
            if (config.getCallback() != null) {
                config.getCallback().onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (config.getCallback() != null) {
                config.getCallback().onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (config.getCallback() != null) {
                config.getCallback().onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (config.getCallback() != null) {
                config.getCallback().onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (config.getCallback() != null) {
                config.getCallback().onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (config.getCallback() != null) {
                config.getCallback().onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (config.getCallback() != null) {
                config.getCallback().onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (config.getCallback() != null) {
                config.getCallback().onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (config.getCallback() != null) {
                config.getCallback().onRewardFinish();
            }
        }
    }
}
