/*
 * Loads and shows a Baidu reward video ad as one source in a bidding ad chain. loadAfterInit
 * builds the RewardVideoAd with a listener that turns SDK callbacks into IAdListener events, or
 * into failure stats and a move to the next source via loadNext, then configures and starts the
 * request. Once the video material downloads, the ad's ECPM may be recorded as this source's price
 * before the listener hears it loaded. A win is reported to the SDK when the ad shows and a loss
 * in biddingECPMLoss, and doShow needs loadAfterInit to have set the ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励加载器
 */
public class BaiduRewardVideoLoader extends AbstractEcpmAdLoader{

    /**
     * Set only in loadAfterInit and read by the callbacks, the reflection, the loss report and
     * doShow, so those paths find null until a load has started.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Defers entirely to the base class, so this override changes nothing.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public BaiduRewardVideoLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
    }

    @Override
    protected void loadAfterInit() {
        // 百度sdk广告加载
        rewardVideoAd = new RewardVideoAd(this.context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            //展示成功回调
            @Override
            public void onAdShow() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win is reported only when the ad is shown, using the ad's own ECPM level as
                // the winning price.
                if (rewardVideoAd != null) {
                    // 竞价成功上报
                    AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel() );
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            //广告点击回调
            @Override
            public void onAdClick() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            //广告关闭回调
            @Override
            public void onAdClose(float playScale) {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            //广告加载失败回调
            @Override
            public void onAdFailed(String reason) {
                // Load failure and video download failure end the same way: a failure stat is
                // recorded and control passes on through loadNext, so this source never reports an
                // error event to the listener itself.
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
            }

            //视频素材下载成功回调
            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is taken only when isPropertyFive holds, and it is set before the
                // listener is told the ad loaded.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            //视频素材下载失败回调
            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }

            //激励视频播放完毕
            @Override
            public void playCompletion() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // SDK load success only logs; the listener hears onAdLoaded only after the video
            // material has finished downloading.
            @Override
            public void onAdLoaded() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A skip is forwarded as onSkippedVideo, while a close is forwarded as onAdClosed, and
            // the play scale passed to either is not used.
            @Override
            public void onAdSkip(float playScale) {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            //奖励校验回调
            @Override
            public void onRewardVerify(boolean verify) {

            }
        },false);
        // The app sid comes from the shared AdCoreContext singleton rather than from this
        // position's config.
        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        int DOWNLOAD_APP_CONFIRM_POLICY = 3;
        rewardVideoAd.setDownloadAppConfirmPolicy(DOWNLOAD_APP_CONFIRM_POLICY);
        // 设置激励发放回调参数
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        final RequestParameters requestParameters = createRequestBuilder().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        // The request starts only after every setter above has run, so all of these settings apply
        // to this load.
        rewardVideoAd.load();
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reaches the SDK's inner ad object by reading one named field of rewardVideoAd and then a
        // second named field of that result; a missing field surfaces as an error thrown to the
        // caller.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // Base bookkeeping runs first; the SDK hears of the loss only if an ad was created, with
        // this source's price as text and a reason map built from the winner.
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null) {
            String price = describeEcpm();
            HashMap<String, Object> reason = buildReportMap(winner);
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason.toString() );
            rewardVideoAd.biddingFail(price, reason);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as the reward video type for the core.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Assumes loadAfterInit has already run; if it is called earlier, rewardVideoAd is still
        // null.
        rewardVideoAd.show();
    }
}
