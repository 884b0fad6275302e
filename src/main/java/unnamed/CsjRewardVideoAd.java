/*
 * Wraps a Pangle (TTAdSdk) rewarded video as one loader in the bidding chain, feeding results and
 * playback events to the shared IAdListener. startLoad requests the ad; on success it stores the
 * ad, builds the interaction listener and reports onAdLoaded, while on error it hands off with
 * loadNext. doShow re-attaches that listener, starts action monitoring under adKey and plays the
 * video. Playback callbacks then stop the monitor, fill mStatisticsAdBean flags, drive
 * VideoTipsController and forward to the listener. Advertiser details are read through reflection
 * on the loaded ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 穿山甲激励视频
 */
public class CsjRewardVideoAd extends CsjBiddingLoader{

    /**
     * Null until onRewardVideoAdLoad runs; doShow and the reflection readers depend on it being
     * set.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Rebuilt on each successful load and attached both at load time and again just before
     * showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Includes the position type and this instance's hashCode, so each loader gets its own
     * monitoring entry in AdActionControl.
     */
    private String adKey;
    /**
     * Holds a single entry and is passed to startMonitor every time the ad is shown.
     */
    private ArrayList<String> monitorList;

    public CsjRewardVideoAd(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem,adListener, adWorkerParams,sceneAdId);
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorList = new ArrayList<>();
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     *  获取竞价Token
     */
    @Override
    protected String getBidToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The token is computed from the same slot built for loading, so the bid and the load
        // describe one request.
        return ttAdManager.getBiddingToken(buildAdSlot(), true, 7);
    }

    /**
     *  开始加载
     */
    @Override
    protected void startLoad(){
        TTAdNative adNative = createAdNative2();

        // Only one of this listener's callbacks, onError or onRewardVideoAdLoad, does any work;
        // the two cached callbacks are left empty.
        adNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG,  CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // Moves on to the next source before the failure is recorded, so the stat call
                // cannot hold up the fallback.
                loadNext();
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                loadFailStat(errMsg);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd ttRewardVideoAd) {
                AppLogger.logInfo(AD_LOG_TAG,  CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Must be assigned before anything else here, since every later step and doShow
                // read this field.
                rewardVideoAd = ttRewardVideoAd;
                // Copies request ids from the ad's media extra info into this loader for later
                // statistics.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new DownloadStatusListener(CsjRewardVideoAd.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //rewardVideoAd展示
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // Stops the monitor that doShow started under adKey and stores the boolean
                        // it returns as the show-with-view flag.
                        boolean isClickSamePic = AdActionControl.getInstance().stopMonitor(adKey);
                        mStatisticsAdBean.setIsShowWithView(isClickSamePic);
                        // Records this impression's request id and stores whether AdActionControl
                        // reports it as a repeat resource.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);

                        if(adListener != null ){
                            adListener.onAdShowed();
                        }
                        // Shows tips with the caller's text, or an empty string when no params
                        // were given; tips are hidden again on close, completion or video error.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //rewardVideoAd点击
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if(adListener != null ){
                            // The same-click flag is refreshed just before the click is forwarded,
                            // and only when a listener exists.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //rewardVideoAd关闭
                        AppLogger.logInfo(AD_LOG_TAG,CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if(adListener != null ){
                            // Reward finish is sent before close, with the same-click flag updated
                            // between the two, so the listener sees fresh stats when closing.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                    }


                    @Override
                    public void onVideoComplete() {
                        //视频播放完成
                        AppLogger.logInfo(AD_LOG_TAG,CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放失败
                        AdActionControl.getInstance().stopMonitor(adKey);
                        AppLogger.logInfo(AD_LOG_TAG,CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        VideoTipsController.getInstance(application).hideTips();
                        // True only for a loaded ad whose expiration has passed; for example,
                        // expiration 1000 and now 1500 gives true, which adds the extra suffix to
                        // the fail stat.
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "" ));
                        // Code -500 reaches only IAdListener2 listeners inside an ErrorInfo; plain
                        // listeners get the no-argument callback.
                        notifyShowFailed(-500,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String msg) {
                        //奖励验证回调，rewardVerify：是否有效
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // A failed verification is reported only to IAdListener2 listeners; a
                            // plain IAdListener hears nothing when rewardVerify is false.
                            if(rewardVerify)
                            adListener.onStimulateSuccess();
                            else if(adListener instanceof IAdListener2){
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode,msg));
                            }
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }
                };
                // Attached here as well as in doShow, so events are delivered even if the ad is
                // shown some other way.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if(adListener != null ){
                    // Fired only after the ad and its listener are stored, so a show may follow at
                    // once.
                    adListener.onAdLoaded();
                }
            }

        });
    }

    /**
     * Picks the richer error callback when the listener supports it; does nothing when there is no
     * listener.
     */
    private void notifyShowFailed(int errCode,String errMsg){
        if(adListener !=  null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode,errMsg));
            }else{
                adListener.onAdShowFailed();
            }

        }
    }

    /**
     * 是否为视频广告
     */
    @Override
    protected boolean isVideo(){
        return true;
    }

    /*
      实现展示方法
     */
    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or a null activity the call returns silently and no show-failure
        // callback is sent.
        if(rewardVideoAd != null && activity != null){
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

            // Monitoring has to start before the video plays so that onAdShow or onVideoError can
            // stop the same adKey entry.
            AdActionControl.getInstance().startMonitor(adKey, monitorList);

            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    protected JSONObject readAdvertisersInformation() throws Throwable{
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones; a missing field throws NoSuchFieldException, and a null rewardVideoAd throws
        // NullPointerException.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(rewardVideoAd);
        // Calls a no-argument declared method on the field's value and casts the result, so any
        // non-JSONObject result fails with ClassCastException.
        return (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
    }

    @Override
    protected Object getAdvertisersInformation()  throws Throwable{
        // Times the reflective read in milliseconds; any exception from it propagates before the
        // timing is checked.
        long s1 = System.currentTimeMillis();
        JSONObject adInfo  = readAdvertisersInformation();
        long s2 = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this threshold; either way the
        // JSONObject is returned unchanged.
        if(s2 - s1 > 1695363088942L) {
            System.out.println(s2 - s1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
