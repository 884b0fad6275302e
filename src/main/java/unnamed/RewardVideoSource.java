/*
 * Adapts a Baidu reward-video ad to the ECPM-aware loader chain. loadAfterInit builds the SDK ad
 * with a listener, configures it and starts a load. The listener turns each SDK callback into an
 * adListener event; load and video-download failures instead go through loadFailStat and loadNext.
 * Bidding results go back to the SDK: onAdShow reports a win and biddingECPMLoss reports a loss.
 * doShow and getAdObject both use the ad object created by the load, so they depend on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Each instance wraps one reward-video ad; a new call to loadAfterInit replaces the previous SDK
 * object.
 */
public class RewardVideoSource extends AbstractEcpmAdLoader{

    /**
     * Null until loadAfterInit assigns it; onAdShow and biddingECPMLoss check for null, while
     * doShow and getAdObject use it directly.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the superclass answer unchanged; the timing check around it does not affect the
     * result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed= System.currentTimeMillis()-startTime;
        // The elapsed time since startTime is printed only when it exceeds this fixed threshold;
        // the same pattern recurs in every method below and never changes a return value.
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Passes every argument straight to the superclass and sets no state of its own, so
     * rewardVideoAd stays null until a load.
     */
    public RewardVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams,sceneAdId);


    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The callbacks read the rewardVideoAd field. This statement assigns it before load() is
        // called, so callbacks arriving after the load see the new object.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forwarding callback skips its event silently when adListener is null.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null){
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+rewardVideoAd.getECPMLevel());
                    // A win is reported at show time, using the ad's own ECPM level as the winning
                    // price, so the price reported equals the level the SDK gave.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reward completion is emitted before the close event, so listeners see the
                    // reward finish before they handle the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ s);
                // A load failure is recorded with the SDK's message and control then passes to the
                // next source via loadNext; adListener gets no failure event here.
                loadFailStat(s);
                loadNext();
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled like a load failure: it is recorded and the
                // chain moves to the next source.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Fires when playback completes, independently of onRewardVerify, which
                    // decides whether the reward is granted.
                    adListener.onVideoFinish();
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's ECPM level is parsed and stored as this source's price only when
                // isPropertyFive is true; this happens before onAdLoaded, so listeners see the
                // price already set.
                if (isPropertyFive()) {
                    double ecpmLevel = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null) {
                    adListener.onSkippedVideo();
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+b);
                if (adListener!=null) {
                    // A true verification raises onStimulateSuccess. A false one reports an
                    // ErrorInfo with code -500, which requires adListener to be an IAdListener2,
                    // or the cast throws ClassCastException.
                    if (b) {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500,StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed= System.currentTimeMillis()-startTime;
                if (elapsed>1695363089046L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        },false);
        // The app sid comes from the global AdCoreContext singleton, so every ad of this type
        // shares the same value.
        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 配置参数
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // The user id and extra data are attached before load() so that the request sent by the
        // load carries them.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters come from the superclass builder and are set last, just before the
        // load starts.
        rewardVideoAd.setRequestParameters(createRequestBuilder().build());
        // 调用load方法，加载广告
        rewardVideoAd.load();
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass handles the loss first; the SDK is told only if an ad object was created,
        // so a source that never loaded reports nothing.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null){
            // The loss report pairs this source's price text with a map built from the winning
            // loader passed in.
            String bidEcpm = describeEcpm();
            HashMap<String, Object> buildReportMap = buildReportMap(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            rewardVideoAd.biddingFail(bidEcpm, buildReportMap);
        }
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK ad object and then a field of that inner object by reflection.
        // It throws if rewardVideoAd is null or either field is missing, which the declared
        // Throwable passes to the caller.
        Object result = ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()
        )
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The type is fixed, so the loader chain always treats this source as a reward video.
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, marking this source as video content whatever was loaded.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the ad created in loadAfterInit; the activity argument is not passed on, and
        // rewardVideoAd must already be non-null, so this is only valid after a load.
        rewardVideoAd.show();
        long elapsed= System.currentTimeMillis()-startTime;
        if (elapsed>1695363089046L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
