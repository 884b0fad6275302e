/*
 * Loads and shows a template-rendered interstitial ad through the Pangle (CSJ) SDK as one loader
 * in a chain of ad sources. startLoad builds an AdSlot with createAdSlot, asks the SDK for the ad,
 * keeps the first result in mTTAd and renders it. Success is reported to adListener only when
 * rendering succeeds; a load error, an empty result or a render failure hands control to the next
 * source with loadNext. doShow later displays the rendered ad, getAdvertisersInformation reads
 * extra ad data by reflection, and destroy releases the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
 * 穿山甲广告中心--模板渲染插屏广告
 */
@Deprecated
public class ExpressInteractionAdWorker extends CsjBiddingLoader {

    /**
     * The single ad kept from the latest successful load. It is set in onNativeExpressAdLoad, used
     * by doShow and getMediaExtraJson, and reset to null by destroy.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Taken from the position config in the constructor, and read only by scaleByStyle to pick the
     * requested view height.
     */
    private int adStyle;
    /**
     * Built once per successful load and attached again in doShow, so the same callbacks serve
     * both the render and the show.
     */
    private TTNativeExpressAd.AdInteractionListener adInteractionListener;

    public ExpressInteractionAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams extra, String userId) {
        super(ctx, loader, positionConfigItem, listener, extra, userId);
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected String getBidToken() {
        long ts = System.currentTimeMillis();
        // The token comes from the same slot description that startLoad uses, so the code id and
        // sizes in the bid request match the later load.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void startLoad() {
        long ts = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // The SDK call is asynchronous: startLoad returns before either callback runs, and all
        // later state is set inside the callbacks.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long ts = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded before loadNext, so the stat belongs to this source
                // rather than the next one.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1695363088938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long ts = System.currentTimeMillis();
                // A null or empty result moves on to the next source without calling loadFailStat,
                // unlike onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - ts;
                    if (elapsed > 1695363088938L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; the slot asks for exactly one.
                mTTAd = list.get(0);
                // Request ids are taken from the ad's media extra info before any callback can
                // report on this ad.
                applyRequestIds(mTTAd.getMediaExtraInfo());
                mTTAd.setDownloadListener(new DownloadStatusListener(ExpressInteractionAdWorker.this));
                adInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long ts = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Forwards the close to the outer listener. Every callback here checks
                            // adListener for null first, because it may not be set.
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - ts;
                        if (elapsed > 1695363088937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long ts = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - ts;
                        if (elapsed > 1695363088937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long ts = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - ts;
                        if (elapsed > 1695363088937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long ts = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A render failure counts as a failed load for this source. Control passes
                        // to the next one without a loadFailStat call and without notifying
                        // adListener.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - ts;
                        if (elapsed > 1695363088937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f1) {
                        long ts = System.currentTimeMillis();
                        if (adListener != null) {
                            // Loaded is reported only here, after the template view has rendered,
                            // and not when the SDK returns the ad. Callers therefore never get
                            // onAdLoaded for an ad that failed to render.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - ts;
                        if (elapsed > 1695363088937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render(), because the render result arrives
                // only through onRenderSuccess or onRenderFail.
                mTTAd.setExpressInteractionListener(adInteractionListener);
                mTTAd.render();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1695363088938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot() {
        long ts = System.currentTimeMillis();
        // The width is always 350 and the height comes from adStyle, for example 350 by 525 for
        // style 53.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(350, scaleByStyle(350)) //期望模板广告view的size
                .setImageAcceptedSize(640, 320);
        // When a bid response is present, the load is tied to that bid. With no bid response, an
        // ordinary load is made.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Extra CSJ settings go on after the base fields, so they can change any of them.
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    private int scaleByStyle(int base) {
        long ts = System.currentTimeMillis();
        // Style 52 asks for a square view, so the height equals the base, giving 350 for 350.
        if (adStyle == 52) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1695363088938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return base;
        } else if (adStyle == 53) {
            // Style 53 gives a 2:3 view: 350 / 2 = 175 and 175 * 3 = 525. The integer division
            // happens first, so an odd base loses its remainder.
            int width = base / 2;
            int r = width * 3;
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1695363088938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (adStyle == 54) {
            // Style 54 gives a 3:2 view: 350 / 3 = 116 (truncated) and 116 * 2 = 232.
            int height = base / 3;
            int r = height * 2;
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1695363088938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1695363088938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any other style gives a height of 0.
            return 0;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();
        // Nothing happens, and no callback fires, if no ad has loaded, destroy has already run, or
        // the activity is null.
        if (mTTAd != null && activity != null) {
            // The download listener and the interaction listener are attached again just before
            // showing, so the callbacks are in place for the shown ad.
            mTTAd.setDownloadListener(new DownloadStatusListener(this));
            mTTAd.setExpressInteractionListener(adInteractionListener);
            mTTAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getMediaExtraJson() throws Throwable {
        long ts = System.currentTimeMillis();
        // Reads a private field of the SDK ad object by reflection, then calls a no-argument
        // method on the value it holds. A missing field or method throws, as does a null mTTAd
        // before a load or after destroy; callers must accept a Throwable.
        Field f = mTTAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        Object model = f.get(mTTAd);
        Method method = model.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Throws ClassCastException if the method returns something other than a JSONObject.
        JSONObject jsonObject = (JSONObject) method.invoke(model);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ts = System.currentTimeMillis();
        // The advertiser data is simply the reflected JSON. Any exception from the reflection
        // passes straight to the caller.
        Object res = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void destroy() {
        long ts = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK ad is destroyed. Setting mTTAd to null
        // afterwards makes doShow do nothing and makes getMediaExtraJson throw.
        super.destroy();
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1695363088938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
