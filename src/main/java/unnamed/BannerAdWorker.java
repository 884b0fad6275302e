/*
 * Loads and shows a single express banner ad through the TTAdNative SDK as a bidding loader
 * subclass. startLoad requests an ad with the AdSlot from createAdSlot, keeps the first one in
 * bannerAd, attaches listeners and renders it; render success goes to adListener.onAdLoaded, while
 * errors, empty results and render failures move on with loadNext. doShow then adds the ad view to
 * the banner container from params, so it does nothing until an ad has been received. getBidToken
 * builds its slot the same way, and getMediaExtraJson reads extra data from bannerAd by
 * reflection.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Banner 广告管理器
 */
public class BannerAdWorker extends CsjBiddingLoader {
    private TTNativeExpressAd bannerAd;
    /**
     * Passed as the accepted express view height in dp; it stays 0 unless a subclass changes this
     * protected field.
     */
    protected int expressHeight = (int) 0;
    /**
     * Kept as a field so doShow can attach the same listener again before adding the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public BannerAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem posConfig, IAdListener listener, AdWorkerParams params, String ver) {
        super(ctx, adsource, posConfig, listener, params, ver);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot settings as loading, so the token matches the container width and bid
        // state of the real request.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,1);
    }

    @Override
    protected void startLoad() {
        AdSlot adSlot = createAdSlot();
        TTAdNative adNative = createAdNative2();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Records the SDK error code and message together, then falls back to the next
                // source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result counts as a failure and also advances, but records no
                // failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in createAdSlot.
                bannerAd = list.get(0);
                applyRequestIds(bannerAd.getMediaExtraInfo());
                bannerAd.setDownloadListener(new DownloadStatusListener(BannerAdWorker.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Clears the inherited click and show-notify flags on each impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;

                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A load that cannot render is treated as failed, so onAdLoaded is never
                        // sent for it.
                        loadNext();
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if(adListener != null){
                            // Loaded is reported only after rendering succeeds, not when the SDK
                            // returns the ad.
                            adListener.onAdLoaded();
                        }
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };

                bannerAd.setExpressInteractionListener(interactionListener);
                // Render results arrive through interactionListener, not through this load
                // callback.
                bannerAd.render();
            }
        });
    }

    private AdSlot createAdSlot() {
        // Default width in dp when there is no container or it has no measured width yet. Example:
        // a 1080 px container with 24 px padding on each side gives 1032 px, which pxToDp
        // converts.
        int width = 320;
        if(params != null && params.getBannerContainer() != null){
            int containerWidth = params.getBannerContainer().getWidth() - params.getBannerContainer().getPaddingStart() - params.getBannerContainer().getPaddingEnd();
            if(containerWidth > 0 ){
                width = UnitConverter.pxToDp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        // With a non-empty bidAdm, the slot loads that bid's response instead of a plain request.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        applyCsjParams(builder);
        return builder.build();
    }


    @Override
    protected void doShow(Activity activity) {
        // A view that already has a parent is not added again, so repeated calls while it is shown
        // do nothing.
        if (bannerAd != null && bannerAd.getExpressAdView().getParent() == null) {
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            bannerAd.setDownloadListener(new DownloadStatusListener(BannerAdWorker.this));
            bannerAd.setExpressInteractionListener(interactionListener);
            bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {}
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // Removing the view clears its parent, so a later doShow can add it again.
                    if(bannerAd != null){
                        ViewVisibilityUtils.removeFromParent(bannerAd.getExpressAdView());
                    }

                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                }
                @Override
                public void onCancel() {}
            });
            params.getBannerContainer().addView(bannerAd.getExpressAdView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field makes later doShow and getMediaExtraJson calls see no ad.
        if(bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
    }




    protected JSONObject getMediaExtraJson() throws Throwable{
        // getDeclaredField only searches bannerAd's own concrete class, not its superclasses. If
        // the field or the method is missing, the reflection exception is passed up through the
        // throws clause.
        String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

        java.lang.reflect.Field mediaExtraField = bannerAd.getClass().getDeclaredField(fieldName);
        mediaExtraField.setAccessible(true);

        final Object nativeObj = mediaExtraField.get(bannerAd);
        return (JSONObject) nativeObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(nativeObj);
    }
}
