/*
 * Loads one unified native ad through the com.qq.e native ad SDK, wraps it for display, and passes
 * bidding outcomes and lifecycle events back to that SDK object. startLoad builds a listener and
 * requests a single ad. On success the listener keeps the first ad in unifiedAdData, applies its
 * eCPM and extra info, builds nativeAdData and tells adListener. An empty result or onNoAD moves
 * on through loadNext instead. reportBiddingWin, reportBiddingResult, onResume and onDestroy act
 * on unifiedAdData only once that callback has set it, and getAdvertisersInformation reads a JSON
 * object out of the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

/**
 * Relies on inherited state, including bid, positionId, mutedConfig, application, nativeAdData,
 * loadSucceed, winningPrice and adListener, and overrides the loader's startLoad and doShow hooks.
 */
public class NativeUnifiedAdWorker extends GdtRewardVideoLoader {

    /**
     * The first ad from the latest successful load, set only in onADLoaded. It stays null until
     * then, and the bidding, resume and destroy methods skip their SDK calls while it is null.
     */
    private NativeUnifiedADData unifiedAdData;

    public NativeUnifiedAdWorker(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams params,
                                 String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The load's outcome is decided inside this listener, not in startLoad. Each failure path,
        // whether an empty list or onNoAD, calls loadNext so the next source is tried.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as no fill. Nothing is stored, so unifiedAdData,
                // nativeAdData and loadSucceed keep whatever values they had before.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1695363089101L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, which matches the request for exactly one ad in
                // loadData(1).
                unifiedAdData = list.get(0);
                // The price and the request id are applied before nativeAdData is built and before
                // adListener hears of the load, so both are already in place when onAdLoaded runs.
                applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                applyPlacementRequestId(unifiedAdData.getExtraInfo());
                // A muted config of 0 keeps the SDK's default video options
                VideoOption.Builder builder = new VideoOption.Builder();
                VideoOption option = null;
                // A mutedConfig of 1 mutes both autoplay and the detail page. Any other non-zero
                // value, such as 2 or -1, gives false and unmutes both. A value of 0 skips this
                // block, so option stays null.
                if (mutedConfig != 0){
                    boolean muted = mutedConfig == 1;
                    builder.setAutoPlayMuted(muted);
                    builder.setDetailPageMuted(muted);
                    option = builder.build();
                }
                // The wrapper receives the options, which may be null, along with the scene id,
                // source type, position id and listener. doShow later works with this object.
                nativeAdData = new TencentNativeAd(unifiedAdData, option, sceneAdId,
                        getSource().getSourceType(), positionId, adListener);
                // The success flag is set before onAdLoaded fires, so code reacting to that
                // callback already sees a completed load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1695363089101L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // On no fill the order is: a tracking request with an empty string, 0 and
                // BiddingCode.CODE_3, then an error log with the SDK code and message, then
                // loadNext, then loadFailStat with the code and message joined.
                sendTrackingRequest("", 0, BiddingCode.CODE_3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1695363089101L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        NativeUnifiedAD nativeUnifiedAD = null;
        // TextUtils.isEmpty treats both null and "" as no bid, which selects the three-argument
        // constructor. Otherwise the bid string goes to the SDK as a fourth argument.
        if (TextUtils.isEmpty(bid)){
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bid);
        }
        // Asks for exactly one ad, and the result arrives through nativeADUnifiedListener.
        nativeUnifiedAD.loadData(1);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The ad's listener is replaced only when an ad was built. The CompositeAdListener wraps
        // adListener with a null second argument, and its onAdShowed just defers to super.
        // renderNativeInteraction runs whether or not nativeAdData exists.
        if (nativeAdData != null){
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1695363089101L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        // Sends the win with the inherited winningPrice, and does nothing when no ad has loaded.
        if (unifiedAdData != null){
            unifiedAdData.sendWinNotification(winningPrice);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The base resume runs first, then the SDK ad is resumed if one was loaded.
        super.onResume();
        if(unifiedAdData != null){
            unifiedAdData.resume();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The base teardown runs before the SDK ad is destroyed.
        super.onDestroy();
        if (unifiedAdData != null){
            unifiedAdData.destroy();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String winnerAdSource, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        // When an ad exists, a debug line is logged with the source type, position id, winner and
        // price, and then the loss is sent to the SDK with winnerPrice, the constant 1 and
        // winnerAdSource.
        if (unifiedAdData != null){
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdSource +
            StringDecoder.decode(new byte[]{}, new byte[]{})+ winnerPrice);
            unifiedAdData.sendLossNotification(winnerPrice, 1, winnerAdSource);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = readExtraInfo();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    // Reads the advertiser JSON out of the SDK's internal objects by reflection
    protected JSONObject readExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Three field reads form a chain, each on the result of the previous one: first on the ad
        // object, then on that value, then on the second value.
        Object adInfo = ReflectUtil.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfoListener = ReflectUtil.getFieldValue(adInfo, adInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This last lookup goes through the superclass of adInfoListener's class rather than its
        // own class, and the value is cast to JSONObject.
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(adInfoListener,
                adInfoListener.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089101L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
