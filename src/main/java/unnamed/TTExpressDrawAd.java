/*
 * Loads one vertical, full-screen draw-feed express ad through the TTAdSdk, either fresh or from a
 * bid response held in bidAdm, and places its view into the banner container from params.
 * startLoad builds a slot, keeps the first returned ad in expressAd, wires its listeners and calls
 * render; success is reported to adListener only when rendering finishes. Both failure paths go to
 * loadNext. doShow, getRawAdJson and destroy all work on the stored expressAd, so they depend on a
 * prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲NativeExpress渲染广告实现：竖屏沉浸式视频
 */
public class TTExpressDrawAd extends CsjBiddingLoader {

    /**
     * Set in the load callback, read by doShow and getRawAdJson, and released and nulled in
     * destroy.
     */
    TTNativeExpressAd expressAd;

    public TTExpressDrawAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,
        String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a loaded ad, because getRawAdJson dereferences expressAd without a null check.
        return getRawAdJson();
    }

    @Override
    protected String getBidToken() {
        // 9: draw feed ad type
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 9);
    }

    @Override
    protected void startLoad() {
        AdSlot adSlot = buildAdSlot3();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                TTExpressDrawAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result skips loadFailStat and simply moves on through loadNext.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                // Only the first ad is used, which matches setAdCount(1) in the slot.
                expressAd = list.get(0);

                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);
                //设置下载listener 可选步骤
                expressAd.setDownloadListener(new DownloadStatusListener(TTExpressDrawAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure counts as a load failure. Here loadNext runs before the
                        // stat is recorded, the reverse of onError.
                        loadNext();
                        TTExpressDrawAd.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is signalled only after rendering, not when the ad list arrives,
                        // so listeners get a view that is ready to attach.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Starts rendering, which ends in either onRenderSuccess or onRenderFail above.
                expressAd.render();
            }

        });

    }

    /**
     * Sizing defaults to the app screen in pixels. The container's size replaces it only when both
     * dimensions are positive, so a container not yet laid out (0×0) falls back to the full
     * screen. For a 1080×2340 screen and a 1080×600 container, the express size is
     * pxToDp(1080)×pxToDp(600), while the image size stays in pixels at 1080×600.
     */
    private AdSlot buildAdSlot3() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int bannerWidth = bannerContainer.getWidth();
                int bannerHeight = bannerContainer.getHeight();
                if (bannerWidth > 0 && bannerHeight > 0) {
                    screenWidth = bannerWidth;
                    screenHeight = bannerHeight;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(UnitConverter.pxToDp(screenWidth), UnitConverter.pxToDp(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);
        // withBid is added only when a bid response exists; otherwise the slot requests a normal
        // load.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyCsjParams(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        if(expressAd != null) {
            View adView = expressAd.getExpressAdView();
            // Android throws if a view that already has a parent is added again, so repeated shows
            // add the ad view only once.
            if(adView.getParent() == null && params != null) {
                ViewGroup adContainer = params.getBannerContainer();
                if(adContainer != null) {
                    adContainer.addView(adView);
                }
            }
        }
    }

    /**
     * Reads a field declared two classes up from the ad's runtime class, makes it accessible,
     * calls a no-argument method on its value and casts the result to JSONObject. Any missing
     * member or failed call propagates as a Throwable.
     */
    protected JSONObject getRawAdJson() throws Throwable {
        Field field = expressAd.getClass().getSuperclass().getSuperclass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object value = field.get(expressAd);
        Method m = value.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = m.invoke(value);
        return (JSONObject) result;
    }

    @Override
    public void destroy() {
        // Runs base cleanup first. Nulling expressAd afterwards makes any later doShow do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
