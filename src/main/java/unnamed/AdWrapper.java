/*
 * Wraps one AdWorker and fans its events out to one replaceable listener plus any number of added
 * listeners, which is how AdPreloadManager learns of load completion. Loading goes through
 * enablePush or disablePush: each records the mode, asks AdPreloadManager whether to load now, and
 * on a false answer posts the matching worker load to the UI thread. On a true answer the load is
 * either skipped or happens later, when a push preload finishes. The remaining methods pass
 * straight through to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdWrapper {
    private final AdWorker worker;

    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();

    /**
     * Replaceable through setListener; it receives each event before the added listeners.
     */
    private IAdListener2 externalListener;

    /**
     * AdPreloadManager reads this on its executor thread to choose push or ordinary handling.
     */
    private boolean pushEnabled = false;

    public AdWrapper(final Context context, final SceneAdRequest request) {
        this(context, request, new AdWorkerParams());
    }

    public AdWrapper(final Context context, final SceneAdRequest request, final AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWrapper(final Context context, final SceneAdRequest request, final AdWorkerParams params, final IAdListener2 listener) {
        this.externalListener = listener;

        // Each forwarded event goes first to externalListener, when set, then to every added
        // listener in insertion order.
        final IAdListener2 adListener = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (externalListener != null) {
                    externalListener.onAdLoaded();
                }

                // listeners is a copy-on-write list, so a listener added during dispatch is not
                // called for the current event.
                for (IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(final String s) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (externalListener != null) {
                    externalListener.onAdFailed(s);
                }

                for (IAdListener listener : listeners) {
                    listener.onAdFailed(s);
                }
            }

            @Override
            public void onAdClicked() {
                if (externalListener != null) {
                    externalListener.onAdClicked();
                }

                for (IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (externalListener != null) {
                    externalListener.onAdShowed();
                }

                for (IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            // This overload is not passed on; show failures reach listeners only through the
            // ErrorInfo overload below.
            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdShowFailed(final ErrorInfo errorInfo) {
                if (externalListener != null) {
                    externalListener.onAdShowFailed(errorInfo);
                }

                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(errorInfo);
                }
            }

            @Override
            public void onAdClosed() {
                if (externalListener != null) {
                    externalListener.onAdClosed();
                }

                for (IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            // Extra-reward events stop here and reach no listener.
            @Override
            public void onAdExtraReward(final com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardInfo) {

            }

            @Override
            public void onSkippedVideo() {
                if (externalListener != null) {
                    externalListener.onSkippedVideo();
                }

                for (IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (externalListener != null) {
                    externalListener.onVideoFinish();
                }

                for (IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (externalListener != null) {
                    externalListener.onStimulateSuccess();
                }

                for (IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            // Stimulate failures stop here too, unlike onStimulateSuccess, which is forwarded.
            @Override
            public void onStimulateFail(final ErrorInfo errorInfo) {

            }

            @Override
            public void onRewardFinish() {
                if (externalListener != null) {
                    externalListener.onRewardFinish();
                }

                for (IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }
        };

        // The worker is created last and is given the fan-out listener, so every worker event
        // passes through it.
        this.worker = new AdWorker(context, request, params, adListener);
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per event;
     * AdPreloadManager adds one on every preload request.
     */
    public void addListener(final IAdListener2 adListener) {
        listeners.add(adListener);
    }

    /**
     * This worker position id is the key AdPreloadManager uses to group requests.
     */
    public String getAdId() {
        return worker.getAdPositionId();
    }

    public void load() {
        worker.load();
    }

    /**
     * The flag is set before preload is queued because doPreload reads it to pick the push path.
     * The callback runs on the preload executor, so a false answer posts the push cache load to
     * the UI thread; on true, another load for this id is already running or registered and this
     * wrapper starts nothing.
     */
    public void enablePush() {
        pushEnabled = true;

        LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloadManager.getInstance().preload(this, new Callback2<Boolean>() {
            @Override
            public void accept(final Boolean cached) {
                if (cached) {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.runOnUiThread(() -> worker.loadPushCacheSafe());
                }
            }
        });
    }

    /**
     * Clearing the flag before queueing makes doPreload take the ordinary path. A false answer
     * posts worker.load to the UI thread; a true answer means this wrapper joined a push preload's
     * waiters and is loaded when that preload loads or fails.
     */
    public void disablePush() {
        pushEnabled = false;

        LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloadManager.getInstance().preload(this, new Callback2<Boolean>() {
            @Override
            public void accept(final Boolean cached) {
                if (cached) {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.runOnUiThread(() -> worker.load());
                }
            }
        });

    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    /**
     * Replaces rather than adds; passing null stops external forwarding while added listeners
     * still receive events.
     */
    public void setListener(final IAdListener2 listener) {
        this.externalListener = listener;
    }

    public AdWorkerParams getAdParams() {
        return worker.getAdWorkerParams();
    }

    public void showAd(Activity activity) {
        worker.show(activity);
    }

    public void release() {
        worker.destroy();
    }

    public void trackGet() {
        worker.trackMGet();
    }

    public void trackPrepare() {
        worker.trackMPrepare();
    }

    public AdLoader getAdLoader() {
        return worker.getLoadedAdLoader();
    }

    public void cancel() {
        worker.cancel();
    }

    public com.telmeno.core.adcore.ad.data.AdInfo2 getAdData() {
        return worker.getAdData();
    }
}
