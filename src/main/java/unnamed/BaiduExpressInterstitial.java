/*
 * Fits an express interstitial ad from the Baidu mobads SDK into the framework's eCPM-aware ad
 * loader, so it can be loaded, shown and take part in bidding. loadAfterInit builds the SDK ad and
 * attaches a listener that turns SDK callbacks into IAdListener events, failure stats and fallback
 * to the next source, then starts the request. doShow, biddingECPMLoss and getAdObject all work on
 * the expressAd field, so they depend on loadAfterInit having run first. Load success reaches the
 * framework only from the video-download callback, not from onADLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * Adapter between the SDK's ExpressInterstitialAd and the AbstractEcpmAdLoader lifecycle of load,
 * show and bidding result.
 */
public class BaiduExpressInterstitial extends AbstractEcpmAdLoader {


    /**
     * Stays null until loadAfterInit runs; doShow and biddingECPMLoss check for null, but
     * getAdObject does not.
     */
    private ExpressInterstitialAd expressAd;


    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // The answer comes unchanged from the superclass; the timing code around the call never
        // changes it.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long now = System.currentTimeMillis();
        long diff = now - start;
        // Prints the elapsed time with decoded text only when it exceeds the fixed threshold; each
        // method here except the constructor repeats this pattern, and none of them depend on it.
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduExpressInterstitial(Context context, AdSource adNetWorkSlot, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // Every argument goes straight to the superclass; this class adds no state of its own at
        // construction.
        super(context, adNetWorkSlot, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Creates a new SDK ad for each load, tied to the application context and this loader's
        // positionId, and replaces any earlier instance.
        expressAd = new ExpressInterstitialAd(application, this.positionId);

        // The app SID comes from the shared AdCoreContext singleton and has to be set before
        // load() is called.
        expressAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        // The listener has to be attached before load(), or callbacks fired during the request
        // would be lost.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                long start1 = System.currentTimeMillis();
                // Only logs; the framework's onAdLoaded waits for onVideoDownloadSuccess.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The framework listener may be null, so each forwarding callback checks it before
                // use.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing the landing page is logged but not forwarded to the framework.
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long start1 = System.currentTimeMillis();
                // Cache success and failure are only logged; neither changes the load result.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // Exposure is the point at which the framework is told the ad was shown.
                    adListener.onAdShowed();
                }
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long start1 = System.currentTimeMillis();
                // An exposure failure is reported as a show failure with the same -100 code that
                // doShow uses when the ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long start1 = System.currentTimeMillis();
                // When isPropertyFive() holds, the SDK's eCPM level is parsed and stored as this
                // source's price before onAdLoaded fires, so bidding sees the price as soon as the
                // load is reported.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This is the only callback that reports a successful load to the framework.
                    adListener.onAdLoaded();
                }
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long start1 = System.currentTimeMillis();
                // A failed video download is only logged; it does not call loadFailStat or
                // loadNext, so on its own it does not end the load.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the SDK error code and message, then moves on to the next source; onNoAd
                // below takes the same path.
                loadFailStat(i, s);
                loadNext();
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int error, String message) {
                long start1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(error, message);
                loadNext();
                long now1 = System.currentTimeMillis();
                long diff1 = now1 - start1;
                if (diff1 > 1695363089035L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


        // Request parameters come from the shared createRequestBuilder and must be set before
        // load().
        expressAd.setRequestParameters(createRequestBuilder().build());
        // Asynchronous; results arrive only through the listener above.
        expressAd.load();
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Two levels of private fields lead to the underlying SDK ad object
        Object object = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second read is taken from the object the first read returned; if either field is
        // missing, ReflectUtils throws and the Throwable reaches the caller.
        object = ReflectUtils.reflect(object).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdNetwork) {
        long start = System.currentTimeMillis();
        // The superclass's loss handling runs first, whether or not an SDK ad exists.
        super.biddingECPMLoss(winnerAdNetwork);
        // Skipped when no ad was ever created, so a loss before loadAfterInit is not sent to the
        // SDK.
        if (expressAd != null) {
            String s = describeEcpm();
            // The same map built from the winning loader is both logged and sent to the SDK, so
            // the log shows exactly what was reported.
            HashMap<String, Object> stringStringHashMap = buildReportMap(winnerAdNetwork);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringStringHashMap.toString());
            // Passes this loader's eCPM description and the winner's data to the SDK as a bidding
            // loss.
            expressAd.biddingFail(s, stringStringHashMap);
        }
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }






    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Shows only when the ad exists and the SDK says it is ready; otherwise the framework gets
        // a -100 show failure rather than an exception.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Always INTERACTION, whatever ad was loaded.
        AdSourceType result = AdSourceType.INTERACTION;
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > 1695363089035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
