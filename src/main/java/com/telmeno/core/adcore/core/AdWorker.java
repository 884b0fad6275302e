/*
 * Each load first destroys the previous load's loaders. It then either reuses a cached loader or
 * builds one loader per config item through the registered factories, splitting them into bidders
 * and an ordered waterfall. Every loader gets its own LoaderListener, which routes loads and
 * failures into the current BiddingRound or straight to the worker's listener, and forwards every
 * other callback unchanged. The round field ties callbacks to the current load: destroying loaders
 * clears it, so a replaced or cancelled round never reports. show, getAdInfo, getAdData and the
 * track methods act on loadedAdLoader, which stays null until a load succeeds.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.data.AdInfo2;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.ValidCachePool;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStatisticsReporter;

/**
 * Loads and shows the ad of one position: it makes a loader for each source the position's config names, tries
 * them in order, and tells its listener the first success or, when all fail, the failure. The units the config marks
 * as bidding load in bidding mode, at once, and the highest eCPM wins (see {@link BiddingRound}). A load with the
 * cache takes the position's valid cached ad and loads only when there is none, or when the cache is forced.
 */
public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    /**
     * Every loader of the current load, so destroyLoaders can release all of them, including the
     * ones that lost the bidding.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    private AdLoader loadedAdLoader;
    /**
     * Non-null only while a bidding round waits for answers; end and destroyLoaders clear it.
     */
    private BiddingRound round;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // Null params are replaced by defaults, so later reads of params need no null check.
        this.params = params == null ? new AdWorkerParams() : params;
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Releases the last load's loaders and clears its loaded ad and round before anything new
        // starts.
        destroyLoaders();
        String positionId = request.getAdPositionId();
        // With forceCache set, the cache is skipped and a fresh load runs even though useCache is
        // on.
        if (params.isUseCache() && !params.isForceCache()) {
            // The cached loader is taken out of the cache, so another worker cannot also take it.
            // It gets this worker's listener and counts as loaded at once, with no new load.
            AdLoader cached = AdCacheManager.getInstance().removeLoader(request.getSceneId());
            if (cached != null) {
                loaders.add(cached.withListener(new LoaderListener(cached)));
                onLoaded(cached);
                return;
            }
        }
        List<AdLoader> waterfall = new ArrayList<>();
        List<AdLoader> bidders = new ArrayList<>();
        PositionConfigBean config = AdSourceManager.getInstance().getPositionConfig(positionId);
        if (config != null && config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                AdLoader loader = createLoader(item, positionId);
                if (loader != null) {
                    loader.setSceneAdRequest(request);
                    // Items whose property is PROPERTY_BIDDING go to the bidders; all others keep
                    // their config order in the waterfall.
                    loader.setBiddingMode(item.getProperty() == PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING);
                    loaders.add(loader);
                    (loader.isBiddingMode() ? bidders : waterfall).add(loader);
                }
            }
        }
        // A round exists only when there are bidders, and it also waits for the waterfall when
        // there is one. For example, two bidders and one waterfall unit give a round pending on
        // both bidders plus the waterfall.
        BiddingRound bidding = bidders.isEmpty() ? null : new BiddingRound(bidders, !waterfall.isEmpty());
        // Set before any bidder loads, so a callback that arrives during load already finds the
        // round.
        round = bidding;
        for (AdLoader bidder : bidders) {
            bidder.load();
        }
        // The waterfall runs whenever there are no bidders, even if it is empty, so a position
        // with no usable unit still reports a failure.
        if (bidding == null || !waterfall.isEmpty()) {
            // The group's failure is posted to the main thread. With a round it ends the
            // waterfall's part; otherwise it goes to the listener, and for position p1 a null
            // message becomes "no ad source for position p1".
            new AdLoaderStratifyGroup(waterfall, message -> new Handler(Looper.getMainLooper()).post(() -> {
                if (bidding != null) {
                    bidding.waterfallFailed(message);
                } else if (listener != null) {
                    listener.onAdFailed(message == null ? "no ad source for position " + positionId : message);
                }
            })).load();
        }
    }

    /** Keeps the loaded ad and tells the listener; a load with the cache tells the pool when the cache now holds it. */
    private void onLoaded(AdLoader loader) {
        loadedAdLoader = loader;
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (params.isUseCache()) {
            // Runs for every successful load made with the cache, including a cached loader just
            // taken.
            ValidCachePool.getInstance().onCached(request.getSceneId(), loader);
        }
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, String positionId) {
        AdSource source = AdSourceManager.getInstance().getAdSource(item.getAdPlatform());
        if (source == null) {
            return null;
        }
        // A source is initialised lazily, with the core's config, by the first load that needs it.
        if (!source.isReady()) {
            source.init(context, AdCoreContext.getInstance());
        }
        for (AdSourceManager.LoaderFactory factory : AdSourceManager.getInstance().getLoaderFactories()) {
            // Factories get a null listener. The first factory that returns a loader wins, and
            // this worker's LoaderListener is attached to that loader afterwards.
            AdLoader loader = factory.create(context, source, item, null, params, positionId);
            if (loader != null) {
                return loader.withListener(new LoaderListener(loader));
            }
        }
        return null;
    }

    public void show(Activity activity) {
        if (loadedAdLoader != null) {
            // Without a loaded ad the listener hears a show failure instead; with no listener
            // nothing happens.
            loadedAdLoader.show(activity);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    public AdLoader getLoadedAdLoader() {
        return loadedAdLoader;
    }

    /** The loaded ad's position, source and eCPM, or "" before one loaded. */
    public String getAdInfo() {
        if (loadedAdLoader == null) {
            return "";
        }
        return loadedAdLoader.getPositionId() + " " + loadedAdLoader.getSource().getSourceType() + " " + loadedAdLoader.getEcpm();
    }

    public String getAdPositionId() {
        return request.getAdPositionId();
    }

    /** Loads with the cache: the position's valid cached ad when there is one, else a new load. */
    public void loadPushCacheSafe() {
        // Leaves useCache on in params, so later loads of this worker also use the cache.
        params.setUseCache(true);
        load();
    }

    /** Stops the current load: its loaders are destroyed, the listener stays for the next load. */
    public void cancel() {
        destroyLoaders();
    }

    /** The loaded ad's position, network, unit and eCPM, or null before one loaded. */
    public AdInfo2 getAdData() {
        if (loadedAdLoader == null) {
            return null;
        }
        AdInfo2 info = new AdInfo2();
        info.setAdId(request.getAdPositionId());
        info.setPlatform(loadedAdLoader.getSource().getSourceType());
        // The ad id is the worker's position, while the code id is the loader's own position id.
        info.setCodeId(loadedAdLoader.getPositionId());
        info.setEcpm(loadedAdLoader.getEcpm());
        return info;
    }

    /** Reports that the caller took the loaded ad. */
    public void trackMGet() {
        if (loadedAdLoader != null) {
            AdStatisticsReporter.reportAdLoad(loadedAdLoader.getStatisticsAdBean());
        }
    }

    /** Reports that the loaded ad is ready to show. */
    public void trackMPrepare() {
        if (loadedAdLoader != null) {
            AdStatisticsReporter.reportAdFill(loadedAdLoader.getStatisticsAdBean());
        }
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public void destroy() {
        destroyLoaders();
        // After destroy no callback reaches the old listener; setAdListener is needed before
        // reusing the worker.
        listener = null;
    }

    private void destroyLoaders() {
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        loadedAdLoader = null;
        // Clearing round makes a pending round's end return early, so a cancelled load's late
        // answers report nothing.
        round = null;
    }

    /**
     * The bidding round of a load with bidding units: they load at once, beside the position's other units tried in
     * order. When each has answered, the loaded ad of highest eCPM wins, the other loaded ones lose, and the listener
     * hears the winner, or the failure when none loaded.
     */
    private class BiddingRound {
        private final List<AdLoader> pending;
        private boolean waterfallPending;
        private final List<AdLoader> filled = new ArrayList<>();
        private AdLoader lastFailed;
        private String failMessage;

        BiddingRound(List<AdLoader> bidders, boolean withWaterfall) {
            pending = new ArrayList<>(bidders);
            waterfallPending = withWaterfall;
        }

        /**
         * A bidder's answer removes it from pending, and any non-bidding answer clears
         * waterfallPending. For example, with bidders A and B plus a waterfall, A loading leaves B
         * and the waterfall pending, and the round ends only when both have answered.
         */
        void answered(AdLoader loader, boolean loaded) {
            if (loader.isBiddingMode()) {
                pending.remove(loader);
            } else {
                waterfallPending = false;
            }
            if (loaded) {
                filled.add(loader);
            } else {
                lastFailed = loader;
            }
            end();
        }

        void waterfallFailed(String message) {
            waterfallPending = false;
            failMessage = message;
            end();
        }

        private void end() {
            // Returns while any answer is outstanding, or when this round is no longer the
            // worker's current one.
            if (round != this || waterfallPending || !pending.isEmpty()) {
                return;
            }
            // Cleared before reporting, so a later answer to a finished round cannot end it again.
            round = null;
            if (filled.isEmpty()) {
                // a loader records its failure right after handing over: read it once that call has ended
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        // A waterfall failure message takes precedence over the last failed
                        // loader's recorded error.
                        listener.onAdFailed(failMessage != null ? failMessage : lastFailed.getStatisticsAdBean().getAdError());
                    }
                });
                return;
            }
            // Sorted by eCPM, highest first: eCPMs 3.0 and 5.0 make the 5.0 ad the winner and the
            // 3.0 ad the runner-up. With one filled ad the runner-up is null.
            filled.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
            AdLoader winner = filled.get(0);
            for (AdLoader loader : filled) {
                // Every filled loader, the winner included, is told the winner and the runner-up.
                loader.onBiddingEnd(winner, filled.size() > 1 ? filled.get(1) : null);
            }
            onLoaded(winner);
        }
    }

    /** Passes one loader's callbacks on to the worker's listener and keeps the loader that loaded. */
    private class LoaderListener implements IAdListener2 {
        private final AdLoader loader;

        LoaderListener(AdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onAdLoaded() {
            // Within a round a load counts only as an answer; the listener hears onAdLoaded once
            // the round picks its winner.
            if (round != null) {
                round.answered(loader, true);
            } else {
                onLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (round != null) {
                round.answered(loader, false);
            } else if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Checked on each call, so a listener set later through setAdListener is tested too.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(rewardInfo);
            }
        }
    }
}
