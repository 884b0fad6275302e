/*
 * Loads one rewarded video ad through the ad SDK and later shows it on an activity, relaying the
 * SDK's load and playback events to the shared adListener and recording statistics in
 * mStatisticsAdBean. A load error or an empty result falls through to loadNext and a failure stat,
 * while a good result is stored in rewardVideoAd before onAdLoaded fires. doShow depends on that
 * stored ad. It starts a monitor under monitorKey just before playback, and the play-start or
 * play-error callback stops it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdWorker2 extends KsBiddingAdLoader {
    /**
     * Set only in onRewardVideoAdLoad, from the first ad of the result list; it stays null after a
     * failed load, and both doShow and getAdvertisersInformation read it.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Built from the ad position type plus this object's hashCode, so two workers for the same
     * position type still monitor under different keys.
     */
    private String monitorKey;
    private ArrayList<String> monitorKeys;

    public RewardVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, adPosItem, adListener, adWorkerParams, sceneAdId);
        // 广告启动监测
        monitorKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosItem.getAdPositionType() + hashCode();
        // Passed together with monitorKey to startMonitor in doShow.
        monitorKeys = new ArrayList<>();
        monitorKeys.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void startLoad() {
        // The load is handed to runIfSdkReady as a method reference instead of being called
        // directly, so the request goes through the base class's readiness handling first.
        runIfSdkReady(this::loadRewardVideoAd);
    }

    private void loadRewardVideoAd() {
        final KsLoadManager.RewardVideoAdListener listener = new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure stat is recorded; the stat text is the SDK code
                // and message joined.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is kept, so a list of three ads keeps the first. A null list, an
                // empty list or a null first element takes the same path as a load error.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // applyExtras gets the ad's media extra info before onAdLoaded is sent.
                    applyExtras(rewardVideoAd.getMediaExtraInfo());
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), listener);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        // In these three cases the method returns without starting the monitor and without sending
        // any show-failed callback.
        if (null == rewardVideoAd || !rewardVideoAd.isAdEnable() || null == act) {
            return;
        }
        final KsRewardVideoAd.RewardAdInteractionListener interactionListener = new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is written into the statistics bean before the click
                    // reaches the listener.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    // Every dismiss reports onRewardFinish and then onAdClosed, in that order,
                    // whether or not onRewardVerify has fired.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Ends the monitor begun in doShow when playback fails, then records the failure
                // stat and tells the listener.
                AdActionControl.getInstance().stopMonitor(monitorKey);
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                showFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                notifyShowFailed(code, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayStart() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The value returned by stopMonitor becomes the isShowWithView statistic, so the
                // monitor must have been started in doShow before this point.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                // saveResuourceId reports whether this request id counts as the same resource, and
                // that answer is stored as isSameResource.
                boolean isSame = AdActionControl.getInstance().saveResuourceId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardVerify() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            @Override
            public void onExtraRewardVerify(int rewardType) {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType);
                // Only reward type 1 reaches onAdExtraReward, and only when the listener
                // implements IAdListener2; every other type is just logged as a warning.
                if (rewardType == 1) {
                    if (null != adListener && adListener instanceof IAdListener2) {
                        IAdListener2 adListener2 = (IAdListener2) adListener;
                        adListener2.onAdExtraReward(new com.telmeno.core.adcore.core.bean.ExtraRewardInfo());
                    }
                } else {
                    AppLogger.logWarning(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        // showLandscape(false) asks for portrait playback.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // 0 keeps the SDK default, 1 mutes the video
        if (mutedConfig != 0) {
            // With mutedConfig 1 the sound is turned off. Any other non-zero value, such as 2,
            // turns it on.
            playConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        // The monitor starts right before showRewardVideoAd, so that onVideoPlayStart or
        // onVideoPlayError can stop it.
        AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
        rewardVideoAd.showRewardVideoAd(act, playConfig);
    }

    /**
     * A listener that implements IAdListener2 gets an ErrorInfo carrying the code and message, a
     * plain listener gets the no-argument callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (null != adListener) {
            if (adListener instanceof IAdListener2) {
                IAdListener2 adListener2 = (IAdListener2) adListener;
                adListener2.onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the ad info from a private field of the SDK's ad object
        Field privateField = rewardVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is private. The cast throws ClassCastException
        // if the field holds something other than AdInfo.
        privateField.setAccessible(true);
        return (AdInfo) privateField.get(rewardVideoAd);
    }

}
