/*
 * Loads and shows a reward video ad through the WindAd reward video SDK as one ad source under the
 * parent bidding loader. startLoad builds a listener that turns SDK callbacks into IAdListener
 * events. It then parses the reward callback extra data into an options map and builds a request
 * from positionId and the callback user id. The load uses the bid token only in bidding mode with
 * a non-empty token. The ad and listener are kept in fields, so doShow can reattach the same
 * callbacks and show once the ad is ready, and destroy releases the ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告加载
 */
public class RewardVideoAd2 extends SigmobBidLoader {

    /**
     * Created in startLoad and cleared in destroy; doShow only shows when this is non-null and
     * ready, so a show after destroy or before loading does nothing.
     */
    private WindRewardVideoAd rewardAd;
    /**
     * Kept as a field so doShow can attach the same callbacks again right before showing; it is
     * replaced on every startLoad call.
     */
    private WindRewardVideoAdListener rewardListener;


    /**
     * All arguments go to the parent unchanged; no SDK object is created until startLoad runs.
     */
    public RewardVideoAd2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Always reports REWARD_VIDEO, whatever the position config says.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long current = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088918L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return result;
    }

    @Override
    protected void startLoad() {
        long current = System.currentTimeMillis();
        // Each callback that forwards an event checks adListener for null first, so a loader built
        // without a listener still loads and shows but only logs.
        rewardListener = new WindRewardVideoAdListener(){
            /**
             * 广告加载成功
             *
             */
            @Override
            public void onRewardAdLoadSuccess(String pid) {
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Load success is the only place onAdLoaded is raised, so callers learn here that
                // doShow can be attempted.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /*缓存素材成功回调*/
            @Override
            public void onRewardAdPreLoadSuccess(String pid) {
                // Material caching success only logs; no listener event depends on it.
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /*缓存素材失败回调*/
            @Override
            public void onRewardAdPreLoadFail(String pid) {
                // A caching failure only logs, so it neither fails the load nor triggers loadNext.
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * 广告开始播放
             */
            @Override
            public void onRewardAdPlayStart(String pid) {
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The start of playback is what counts as the ad being shown.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * 广告播放结束
             */
            @Override
            public void onRewardAdPlayEnd(String pid) {
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The end of playback is reported as video finish only; whether a reward is earned
                // is decided separately in onRewardAdRewarded.
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * onRewardAdClicked : 广告点击
             */
            @Override
            public void onRewardAdClicked(String pid) {
                long current = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * onRewardAdClosed：广告关闭
             */
            @Override
            public void onRewardAdClosed(String pid) {
                long current = System.currentTimeMillis();
                // On close, onRewardFinish is raised before onAdClosed whether or not
                // onRewardAdRewarded confirmed a reward, so onRewardFinish alone does not prove
                // the reward was verified.
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * onRewardAdRewarded : 激励视频广告验证（校验）结果回调
             */
            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String pid) {
                long current = System.currentTimeMillis();
                // A null reward info counts as not rewarded, so onStimulateSuccess fires only when
                // the SDK reports isReward true.
                boolean reward = (windRewardInfo != null && windRewardInfo.isReward());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + reward);
                if(adListener != null && reward){
                    adListener.onStimulateSuccess();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * onRewardAdLoadError : 广告加载错误回调
             */
            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String pid) {
                long current = System.currentTimeMillis();
                // Starts from a fixed decoded message and is replaced by the error code, a decoded
                // separator and the error's text when the SDK supplies an error object.
                String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                if(windAdError!= null){
                    errorMsg = windAdError.getErrorCode()+StringDecoder.decode(new byte[]{},new byte[]{})+windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) +errorMsg);
                // Hands off to the next source before recording the failure stat, so a failed SDK
                // load moves the chain on rather than ending it here.
                loadNext();
                loadFailStat(errorMsg);
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }

            /**
             * onRewardAdPlayError : 广告播放错误回调
             */
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String pid) {
                long current = System.currentTimeMillis();
                String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                if(windAdError!= null){
                    errorMsg = windAdError.getErrorCode()+StringDecoder.decode(new byte[]{},new byte[]{})+windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) +errorMsg);
                // A play error records a show failure and notifies the listener, but does not call
                // loadNext, because the ad had already loaded.
                showFailStat(errorMsg);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                long timeUsed = System.currentTimeMillis() - current;
                if (timeUsed > 1695363088918L) {
                    System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
                }
            }
        };

        // 服务端回调传输额外的数据
        String mCustomData = makeRewardCallbackExtraData();
        // The extra data JSON becomes a string-to-object map that goes into the request as the
        // server callback options.
        Map options = JSON.parseObject(mCustomData,new TypeReference<HashMap<String,Object>>(){});
        // positionId and the callback user id come from the parent, so the server reward callback
        // can be matched to this position and user.
        WindRewardAdRequest adRequest = new WindRewardAdRequest(positionId,makeRewardCallbackUserid(),options);
        rewardAd = new WindRewardVideoAd(adRequest);
        // The listener must be attached before loadAd so that load success and load error
        // callbacks reach it.
        rewardAd.setWindRewardVideoAdListener(rewardListener);
        // Example: in bidding mode with an empty bidToken, the plain loadAd branch is taken
        // instead of the token load.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            rewardAd.loadAd(bidToken);
        }else{
            rewardAd.loadAd();
        }
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088918L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Only delegates to the parent, and adds no SDK-specific win notice here.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long current = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088918L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Only delegates to the parent, and adds no SDK-specific loss notice here.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long current = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088918L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Always true, since every ad from this loader is a video.
     */
    @Override
    protected boolean isVideo() {
        long current = System.currentTimeMillis();
        boolean result = true;
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088918L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return result;
    }

    @Override
    protected void doShow(Activity act) {
        long current = System.currentTimeMillis();
        try{
            // If the ad is missing or not ready, the method returns without a show-fail stat or
            // listener event, so callers get no signal in that case.
            if(rewardAd!= null && rewardAd.isReady()){

                //回传给sigmob激励视频回调
                rewardAd.setWindRewardVideoAdListener(rewardListener);
                HashMap<String,String> options = new HashMap<>();
                // Shows with an empty options map; the reward extras were already set on the load
                // request.
                rewardAd.show(options);
            }
        }catch (Exception e){
            // An exception from showing is recorded as a show failure, but unlike
            // onRewardAdPlayError it does not call onAdShowFailed on the listener.
            showFailStat(e.getMessage());
        }
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088919L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    @Override
    public void destroy() {
        long current = System.currentTimeMillis();
        // Parent cleanup runs first, then the SDK ad is destroyed and the field is cleared, so a
        // later doShow finds null and skips showing.
        super.destroy();
        if(rewardAd != null){
            rewardAd.destroy();
        }
        rewardAd = null;
        long timeUsed = System.currentTimeMillis() - current;
        if (timeUsed > 1695363088919L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }
}
