/*
 * Loads and shows a Baidu SDK splash ad as one source in an ECPM-aware loader chain. loadAfterInit
 * builds a request sized to the screen, creates the SDK SplashAd and starts loading. The SDK
 * listener then forwards load, show, click and close events to the shared adListener, and on
 * failure records a stat and calls loadNext. When the ad is shown it reports a bidding win; a lost
 * bid goes through biddingECPMLoss, which reports biddingFail. doShow and getAdObject use splashAd
 * without a null check, so they need loadAfterInit to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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
 * Splash-type worker that adapts the SDK's SplashAd callbacks and bidding calls to the hooks of
 * AbstractEcpmAdLoader.
 */
public class BaiduSplashAdWorker extends AbstractEcpmAdLoader{

    /**
     * Stays null until loadAfterInit runs; destroy and biddingECPMLoss check for null, while
     * doShow and getAdObject assume it has been created.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        // Keeps the parent's answer unchanged; only the timing wrapper is added here.
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public BaiduSplashAdWorker(Context context, AdSource sourceConfig,
                               PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                               AdWorkerParams params, String moduleName) {
        // Passes every argument straight to the parent; this class adds no setup of its own, and
        // the SDK object is created later in loadAfterInit.
        super(context, sourceConfig, positionConfigItem, adListener, params, moduleName);
    }

    @Override
    protected void loadAfterInit() {
        long startMillis = System.currentTimeMillis();
        // Width and height come from the current configuration in dp, so the request matches the
        // device screen size at the moment of loading.
        RequestParameters.Builder requestBuilder = createRequestBuilder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The SDK gets the application context rather than the passed context, and its listener
        // callbacks close over this worker's adListener, positionId and splashAd.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdFailed(String reason) {
                long startMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {})+reason);
                loadFailStat(reason);
                loadNext();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdCacheSuccess() {
                long startMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The price is stored before adListener.onAdLoaded is called, so anything the
                // listener triggers already sees this source's ECPM; when isPropertyFive is false,
                // no price is set here.
                if (isPropertyFive()) {
                    // The SDK returns the ECPM level as a string; parseEcpm turns it into the
                    // double the parent stores.
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Every forwarding callback checks adListener for null, because the constructor
                // accepts a null listener without complaint.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdCacheFailed() {
                long startMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onLpClosed() { //关闭落地页
                long startMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdPresent() {
                long startMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {})
                            + getSource().getSourceType()
                            + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + positionId
                            + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + splashAd.getECPMLevel());
                    // The win price reported back is the SDK's own level string, not the parsed
                    // double stored in onAdCacheSuccess.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdDismissed() {
                long startMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdClick() {
                long startMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
        // The app sid is read from the AdCoreContext singleton at each load and must be set before
        // load(), because load() starts the request that fires the listener callbacks above.
        String appSid = AdCoreContext.getInstance().getBaiduAppSid();
        splashAd.setAppSid(appSid);
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    @Override
    protected Object getAdObject() throws Throwable {
        long startMillis = System.currentTimeMillis();
        Object result = ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get())
                .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if(splashAd != null){
            String ecpm = describeEcpm();
            // buildReportMap receives the loader that won, so the map describes the competitor,
            // and the same map is both logged and sent to the SDK.
            HashMap rawResponse = buildReportMap(adLoader);
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {})+getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {})+ positionId+ StringDecoder.decode(new byte[] {}, new byte[] {})+ecpm+ StringDecoder.decode(new byte[] {}, new byte[] {})+rawResponse.toString());
            splashAd.biddingFail(ecpm,rawResponse);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        if(params.getBannerContainer() == null) {
            String containMustBeSet = StringDecoder.decode(new byte[] {}, new byte[] {});
            AppLogger.logError(AD_LOG_TAG,containMustBeSet);
            debugToast(containMustBeSet);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // Called without a null check on splashAd, so doShow relies on the load having created the
        // ad.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startMillis = System.currentTimeMillis();
        AdSourceType resultType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return resultType;
    }

    @Override
    public void destroy() {
        long startMillis = System.currentTimeMillis();
        super.destroy();
        if(splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1695363089034L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
