/*
 * Wraps one TTAdSdk full-screen video ad for the ad-worker framework: it bids, loads, shows and
 * reports advertiser data. getBidToken and startLoad both build their request from buildAdSlot. A
 * successful load stores the ad and a new interaction listener in the two fields. doShow and
 * readMediaExtraInfo use those fields, so they depend on a load having succeeded first. Ad events
 * are forwarded to adListener and the video-tips overlay, and a failed load hands control to
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker2 extends CsjBiddingLoader{

    /**
     * Stays null until onFullScreenVideoAdLoad runs, and is replaced on each successful load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem ad, IAdListener listener, AdWorkerParams params,String tag) {
        super(ctx,adSource,ad,listener,params,tag);

    }

    @Override
    protected String getBidToken(){

        // The token comes from a fresh slot built by buildAdSlot, the same builder startLoad uses,
        // so the bid and the later load describe the same slot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,8);
    }

    @Override
    protected void startLoad(){
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(buildAdSlot(),new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is handed on to the next source first, and only then recorded, with
                // the code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) +s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                AppLogger.logInfo(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenAd=ttFullScreenVideoAd;
                // Request ids are taken from the ad's extra info before any listener is attached,
                // so they are set before onAdLoaded fires.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new DownloadStatusListener(FullScreenVideoAdWorker2.this));
                // The listener is kept in a field so doShow can attach it again at show time.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params, and an empty string is used when params
                        // is null.
                        VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");

                    }
                    @Override
                    public void onAdVideoBarClick() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every close reports onRewardFinish before onAdClosed, including closes
                        // after a skip.
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden here and again in onAdClose, so a video that completes
                        // and then closes calls hideTips twice.
                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // The caller hears onAdLoaded only after the ad and its listeners are fully set
                // up.
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLogger.logInfo(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }


    @Override
    protected boolean isVideo(){
        return true;
    }
    @Override
    protected void doShow(Activity ac) {
        // This does nothing unless a load has succeeded and an activity is given.
        if(fullScreenAd!=null&& ac!=null){
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(ac);
        }
    }

    @Override
    protected Object getAdvertisersInformation()throws Throwable{
        JSONObject mediaExtraInfo=readMediaExtraInfo();
        return mediaExtraInfo;
    }

    // Reads the ad's internal data object via reflection and asks it for its JSON form
    protected JSONObject readMediaExtraInfo()throws Throwable{

        // getDeclaredField searches only the runtime class, not its superclasses. A missing field
        // throws NoSuchFieldException, and a null fullScreenAd throws NullPointerException; both
        // reach the caller through throws Throwable.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be private, so its access check is turned off before it is read.
        field.setAccessible(true);
        Object object = field.get(fullScreenAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is called with no arguments, and a result that is not a JSONObject throws
        // ClassCastException.
        return (JSONObject) method.invoke(object);
    }


}
