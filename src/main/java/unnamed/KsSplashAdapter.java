/*
 * Adapts a splash-screen ad from KsAdSDK to the shared loading and showing flow of its
 * bidding-loader base class. startLoad waits for the base class's readiness check before sending
 * the request. When the result comes back, the load callback does one of two things. It either
 * moves on to the next ad source and records a failure, or it stores the ad, applies its media
 * extras and signals onAdLoaded. Later, doShow uses the stored ad to put a view into the container
 * taken from the worker params, and the interaction callbacks forward clicks, show start, show
 * errors, skips and ends to adListener. splashScreenAd is the state shared by loading, showing and
 * advertiser lookup, so both doShow and getAdvertisersInformation depend on a successful load
 * having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdapter extends KsBiddingAdLoader {

    /**
     * Stays null until onSplashScreenAdLoad receives a non-null ad. doShow checks it for null, but
     * getAdvertisersInformation reads it directly, so that method must only be called after a
     * successful load.
     */
    private KsSplashScreenAd splashScreenAd;

    public KsSplashAdapter(Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The result is never returned from this method. It arrives only through the listener
     * callbacks, which either hand off to the next source or store the ad and notify adListener.
     */
    private void loadSplashScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();

                // The error code and message from the SDK are logged together before the fallback
                // begins.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // 开始请求其他广告
                loadNext();
                // The next source's request is started before this failure is recorded. The code
                // and message are joined into the single failure-statistic text.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like an error: loading passes to the next source and a
                // failure is recorded, but there is no SDK code to include.
                if (ksSplashScreenAd == null) {
                    // 开始请求其他广告
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if(elapsed > 1695363088854L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before the extras are applied and before onAdLoaded fires, so a
                // listener that reacts to the load can already show it through doShow.
                splashScreenAd = ksSplashScreenAd;
                // The ad's media extra info is handed to the base class's applyExtras handling.
                applyExtras(splashScreenAd.getMediaExtraInfo());
                // adListener can be null, and each callback in this class checks it before
                // forwarding an event.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        // The request is wrapped in runIfSdkReady, so when it actually runs depends on the base
        // class's SDK readiness logic.
        runIfSdkReady(() -> loadSplashScreenAd());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // If the ad isn't loaded, or params or the container is missing, nothing is shown and no
        // listener callback fires.
        if (splashScreenAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showSplashView(Activity activity, ViewGroup container) {
        long currentTimeMillis = System.currentTimeMillis();

        // getView is given the activity and an interaction listener. That listener translates each
        // SDK display event into the matching adListener call.
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int errorCode, String extra) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                if (adListener != null){
                    adListener.onAdShowFailed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if(elapsed > 1695363088854L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // If the SDK returns no view, nothing is added to the container and no failure is reported
        // to the listener.
        if (view != null) {
            container.addView(view);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // reads the SDK's private ad template field via reflection
        Field field = splashScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This has to come before get; without it, reading a non-public field throws
        // IllegalAccessException.
        field.setAccessible(true);
        AdTemplate tpl = (AdTemplate) field.get(splashScreenAd);

        AdInfo adInfo = null;
        // Only the first AdInfo is returned. A null template or an empty list gives null, and a
        // non-null template is expected to have a non-null adInfoList.
        if(tpl != null && tpl.adInfoList.size() > 0) {
            adInfo = tpl.adInfoList.get(0);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1695363088855L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is returned as a plain Object, so the caller must know to cast it to AdInfo,
        // and it must handle null.
        return adInfo;
    }
}
