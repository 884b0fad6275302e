/*
 * Loads and shows one rewarded video ad through the SDK's RewardVideoAD and forwards its callbacks
 * to the inherited IAdListener and statistics bean. startLoad builds the callback listener and the
 * ad, then starts loading. onADLoad records the price and request id and marks the load as
 * succeeded. doShow then starts a monitor keyed by monitorId and calls showAD, and onADShow stops
 * that monitor to record the show. Win and loss bidding results go back to the SDK ad once
 * startLoad has created it, and fetchAdInfo reads a JSONObject out of the ad's internal fields by
 * reflection. Most methods time their own body and print the elapsed time only when it passes a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;


/**
 * 激励视频广告
 */
public class RewardAdWorkerBase extends GdtRewardVideoLoader {


    /**
     * Key shared by startMonitor in doShow and stopMonitor in onADShow and onError. It is built
     * once in the constructor, so every call on this worker uses the same key.
     */
    private String monitorId;

    /**
     * Lets only the first onADLoad take effect. onError also reads it to tell a failed show
     * (already loaded) from a failed load.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD so that a second doShow returns early. isShow also reads it and
     * reports true as soon as the show has started, before the SDK reports it.
     */
    private boolean showStarted = false;
    /**
     * Null until startLoad runs. The bidding reports, isShow and doShow check for null first;
     * fetchAdInfo does not.
     */
    private RewardVideoAD rewardVideoAd;
    private ArrayList<String> monitorTags;
    /**
     * Returns fetchAdInfo's result unchanged and passes on any Throwable from its reflection.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time0=System.currentTimeMillis();
        Object result=fetchAdInfo();
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * monitorId joins a decoded prefix, the position type and this object's hashCode, so two
     * workers on the same position type get different keys when their hash codes differ. The four
     * monitorTags are handed to startMonitor in doShow.
     */
    public RewardAdWorkerBase(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params,sceneAdId);
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports to the SDK that this ad lost to highPlatform at highPrice, passing a fixed reason
     * code of 1. If startLoad never created the ad, only the timing runs.
     */
    @Override
    protected void reportBiddingResult(String highPlatform, int highPrice) {
        long time0=System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + highPrice);
            rewardVideoAd.sendLossNotification(highPrice, 1, highPlatform);
        }
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The listener is built before the ad, and its callbacks read the rewardVideoAd field. That
     * field is assigned before loadAD, so any callback after that point sees the created ad.
     */
    @Override
    protected void startLoad() {
        long time0=System.currentTimeMillis();

        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated onADLoad stops here, so the price, request id, loadSucceed and
                // onAdLoaded are applied at most once per worker.
                if (adLoaded) {
                    long time1=System.currentTimeMillis();
                    long ts_ad=(time1-time0);
                    if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                adLoaded = true;
                // The eCPM, its level and the request id are stored before loadSucceed is set and
                // onAdLoaded fires, so the listener already sees the price when it is called.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoCached() {
                long time0=System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADShow() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                /* 统计 */
                boolean isShowWithView=AdActionControl.getInstance().stopMonitor(monitorId);
                // stopMonitor closes the monitor that doShow opened with the same monitorId, and
                // its boolean result is stored as isShowWithView.
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                // The placement request id set in onADLoad is saved under a decoded key, and the
                // boolean result is kept as isSameResource for the statistics.
                boolean isSameResource=AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADExpose() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing key gives the text "null", because the value is joined to an empty
                // string. A null map would throw here, before onStimulateSuccess is called.
                String reward=map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))+"";
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + reward);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClick() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // The click-same flag is recorded only when a listener exists, so clicks
                    // without a listener leave the statistics bean as it was.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoComplete() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClose() {
                long time0=System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is called first, then the click-same flag is refreshed, so
                    // the statistics carry the latest value when onAdClosed fires.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();

                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onError(AdError adError) {
                long time0=System.currentTimeMillis();
                // A null adError falls back to code 500 and an empty message. Those values are
                // only logged, because the branch below runs only for a non-null error.
                int statusCode = adError != null ? adError.getErrorCode() : 500;
                String msg = adError != null ? adError.getErrorMsg() : "";

                AppLogger.logDebug(AD_LOG_TAG, RewardAdWorkerBase.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a load, the error counts as a show failure: the monitor is stopped, a
                    // show-fail stat is sent and notifyShowFailed gets the code and message.
                    // Before a load, a tracking request is sent with an empty platform, price 0
                    // and CODE_3, a load-fail stat is recorded, and loadNext moves on.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(statusCode, msg);
                    } else {

                        sendTrackingRequest("", 0, BiddingCode.CODE_3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long time1=System.currentTimeMillis();
                long ts_ad=(time1-time0);
                if (ts_ad > 1695363089106L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };
        // The ad is created from the application context, positionId and bid, with the listener
        // above. Loading starts right after.
        rewardVideoAd=createRewardVideoAd(application,positionId,rewardVideoADListener,bid);
        rewardVideoAd.loadAD();
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Sends the inherited winningPrice to the SDK as a win notice. If the ad was never created,
     * this does nothing.
     */
    @Override
    protected void reportBiddingWin() {
        long time0=System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winningPrice);
        }
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * Always returns true, so this worker always reports that it can be cached.
     */
    @Override
    public boolean isSupportCache() {
        long time0=System.currentTimeMillis();
        boolean result=true;
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Returns true once doShow has started a show. Otherwise it asks the SDK's hasShown, and it
     * returns false while the ad is null. Example: after startLoad and before doShow, it returns
     * hasShown(), which is normally false; after doShow, it returns true whatever the SDK reports.
     */
    public boolean isShow() {
        boolean result;
        long time0=System.currentTimeMillis();
        result=showStarted;
        if (!showStarted) {
            result= (rewardVideoAd != null && rewardVideoAd.hasShown());
        }
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Always true: the price comes from getECPM in onADLoad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time0=System.currentTimeMillis();
        boolean result=true;
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Always true, marking this worker's ad as a video.
     */
    @Override
    protected boolean isVideo() {
        long time0=System.currentTimeMillis();
        boolean result=true;
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * There are three outcomes. A show already started here logs a warning and returns. An ad the
     * SDK has not shown yet is monitored and shown. An ad the SDK has already shown only logs a
     * warning. A null ad does nothing.
     */
    @Override
    protected void doShow(Activity act) {
        long time0=System.currentTimeMillis();
        if (showStarted) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time1=System.currentTimeMillis();
            long ts_ad=(time1-time0);
            if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;
                // The monitor is started before showAD so that the stopMonitor in onADShow or
                // onError finds an open entry under monitorId.
                AdActionControl.getInstance().startMonitor(monitorId,monitorTags);
                rewardVideoAd.showAD();
            } else {
                AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 通过反射逐层读取 SDK 内部的广告信息
     */
    protected JSONObject fetchAdInfo() throws Throwable {
        long time0=System.currentTimeMillis();

        // Follows four fields by name. The first is looked up on the grandparent class of the ad's
        // runtime class, the next two on each object's own class, and the last on the superclass
        // of infoOwner's class. A null ad or a null link along the way throws at its getClass
        // call. A final field value that is not a JSONObject throws ClassCastException.
        Object delegate = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerDelegate = ReflectUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object infoOwner = ReflectUtil.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject adInfo = (JSONObject) ReflectUtil.getFieldValue(infoOwner, infoOwner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time1=System.currentTimeMillis();
        long ts_ad=(time1-time0);
        if (ts_ad > 1695363089107L) { System.out.println(ts_ad + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adInfo;
    }



}
