/*
 * Loads one native ad from the TTAdSdk for a configured position and hands it to the listener as
 * wrapped native ad data. startLoad builds a request slot with buildAdSlot6 and passes it to a
 * native loader; on success it keeps the first returned ad in nativeAd, which readAdvertiserJson
 * and destroy use later. getBidToken builds the same kind of slot to fetch a bidding token, and
 * once the inherited bidAdm is non-empty each new slot carries it. Errors and empty results both
 * move on to loadNext and record a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker2 extends CsjBiddingLoader {

    /**
     * Holds the first ad of the latest successful load and stays null until then.
     * readAdvertiserJson reads it without a check, while destroy checks it for null.
     */
    private TTNativeAd nativeAd;

    public NativeAdWorker2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = readAdvertiserJson();
        // elapsed-time trace; only prints for an implausibly long duration
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built for each call, so the token request uses the same code id, image
        // size and ad count as the later load.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), false, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;

    }
    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        createAdNative2().loadNativeAd(buildAdSlot6(), new TTAdNative.NativeAdListener() {


            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Moves to the next source first, then records the code and message joined into
                // one failure string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088952L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list are handled like an error: the next source is
                // tried, a failure is recorded, and nativeAd keeps its earlier value.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088952L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, which matches the slot's ad count of one.
                nativeAd = ads.get(0);
                // Request ids are taken from the ad's media extra info before the wrapper is built
                // and the listener is told, so they are in place when onAdLoaded runs.
                applyRequestIds(nativeAd.getMediaExtraInfo());
                // NativeAdWorker2.this is needed because a plain this inside the anonymous
                // listener would refer to the listener itself.
                nativeAdData = new TTNativeAdWrapper(nativeAd, adListener, NativeAdWorker2.this);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no listener, the ad and wrapper are still stored and nobody is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088952L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // This step does not check nativeAd itself, so it relies on a load having succeeded before
        // it is called.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot6() {
        long startTime = System.currentTimeMillis();
        // Sets an accepted image size of 600 by 257 pixels and asks for exactly one ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // TextUtils.isEmpty treats null and "" alike, so without a bid the request goes out with
        // positionId alone.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);

        }
        // Runs after the fixed settings and any bid are in place, so it receives a builder that
        // already holds all of them.
        applyCsjParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    // reads, via reflection, the JSON held by an object in a field of the SDK ad's superclass
    protected JSONObject readAdvertiserJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // The field is searched on the superclass of the ad's runtime class, so the lookup depends
        // on the SDK's class hierarchy and throws NoSuchFieldException if the field is absent.
        Field declaredField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(nativeAd);
        // getDeclaredMethod finds only methods declared on the object's exact class, not inherited
        // ones, and the cast fails if the result is not a JSONObject.
        Method getter = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) getter.invoke(obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the parent cleanup runs. The field is not cleared
        // afterwards, so calling destroy again calls nativeAd.destroy again.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
