/*
 * Loads one native feed ad through the ad SDK and hands it to the surrounding bidding loader.
 * getBidToken and startLoad both build their request through buildAdSlot2, so the bid token and
 * the real load describe the same slot, code id, size and bid string. A successful load keeps the
 * first returned ad in feedAd, wraps it as nativeAdData and notifies the listener, while an error
 * or an empty result moves on to loadNext. getAdInfo reads advertiser data out of feedAd, so it
 * needs a completed load first, and destroy releases feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class PangleFeedAd extends CsjBiddingLoader {


    /**
     * The first ad from the most recent successful load, or null before a load and after destroy.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = getAdInfo();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public PangleFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, config, adListener, params, sceneId);
        // With this flag on, every slot built by buildAdSlot2 asks the SDK for render control.
        renderControlEnabled = true;
    }

    /**
     * Builds a request for exactly one ad with a 640x320 accepted image size, orientation 1,
     * deep-link support, the reward callback user id and extra data; applyCsjParams can add
     * further settings before the optional flags are applied.
     */
    private AdSlot buildAdSlot2() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        applyCsjParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The bid is attached only when one is present, so a null or empty bid leaves the slot
        // without it.
        if (!TextUtils.isEmpty(bid)) {
            builder.withBid(bid);
        }
        AdSlot build = builder.build();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088950L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token comes from the same slot the load uses, so any change to buildAdSlot2 affects
        // both the token and the load.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        adNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On error the next source is tried first, and only then is the failure recorded,
                // with the code and message joined into one string.
                loadNext();
                loadFailStat(String.valueOf(code) + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1695363088950L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is handled as a failed load: the next source is tried, no
                // failure stat is recorded and the listener is not told an ad loaded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long costTime = System.currentTimeMillis() - currentTimeMillis;
                    if (costTime > 1695363088950L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even if more come back, which matches the slot's ad
                // count of one.
                feedAd = ads.get(0);
                nativeAdData = new TTNativeAdWrapper(feedAd, adListener, PangleFeedAd.this);
                // Request ids are applied from the ad's media extra info before onAdLoaded, so
                // they are already in place when the listener is notified.
                applyRequestIds(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime2 = System.currentTimeMillis() - currentTimeMillis;
                if (costTime2 > 1695363088950L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing only renders the native view built from nativeAdData; the activity argument is
        // not used.
        renderNativeView();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the feed ad's superclass through reflection and calls a method on it that returns JSON.
     */
    protected JSONObject getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // feedAd must be set, or this throws a NullPointerException; a missing field or method
        // throws a reflection exception, and callers receive either as a Throwable.
        Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(feedAd);
        // The object held in the field must offer a no-argument method that returns a JSONObject,
        // or the cast fails.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(obj, new Object[0]);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent is destroyed first, then the feed ad is released and nulled, so a repeated
        // destroy skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088951L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
