/*
 * Loads one full-screen video ad through the KsAdSDK load manager, shows it in portrait and passes
 * its playback events on to the mediation listener. startLoad hands loadFullScreenVideoAd to
 * runIfSdkReady. The load callback keeps the first returned ad in fullScreenAd and reports
 * onAdLoaded; if the load errors or returns no usable ad, it calls loadNext and then loadFailStat.
 * doShow and getAdvertisersInformation both read fullScreenAd, so they only work after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Bidding loader for the full-screen video format; the base class supplies the scene builder, the
 * SDK-ready gate, fallback to the next source, failure statistics and the adListener this class
 * notifies.
 */
public class KsFullScreenVideoAdWorker extends KsBiddingAdLoader
{
    /**
     * The ad kept from the latest successful load. It is null until onFullScreenVideoAdLoad
     * accepts a list, and both doShow and getAdvertisersInformation depend on it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoAdWorker(Context ctx , AdSource loadAdSource , PositionConfigBean.PositionConfigItem positionConfigItem , IAdListener adListener , AdWorkerParams params , String sdkType){
        super(ctx, loadAdSource, positionConfigItem, adListener, params, sdkType);
    }

    /**
     * Sends one asynchronous load request. Its result arrives only through the callbacks below,
     * never as a return value.
     */
    private void loadFullScreenVideoAd() {
        long startTime = System.currentTimeMillis();
        // The request is built fresh from createSceneBuilder on every call, so it uses whatever
        // scene settings the base class holds at that moment.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The code and message go into the error log first, and the same pair is joined
                // again below for the failure statistic.
                AppLogger.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Moving to the next source comes before the failure is recorded, which matches
                // the order used in the empty-result branch.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088846L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088846L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This guard covers a null list, an empty list and a null first element. When
                // there are several ads, only index 0 is kept and the rest are dropped.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenAd = adList.get(0);
                    // The media extras are applied before onAdLoaded fires, so they are already in
                    // place when the listener reacts to the load.
                    applyExtras(fullScreenAd.getMediaExtraInfo());

                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    // A load that succeeds but gives no usable ad is handled like an error: the
                    // next source is tried and a failure is recorded.
                    loadNext();

                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088846L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088848L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The load is passed as a method reference, so whether and when it runs is decided by
        // runIfSdkReady.
        runIfSdkReady(this::loadFullScreenVideoAd);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown unless an ad has loaded, the SDK still reports it as enabled and an
        // activity was given. When any of these fails, the call returns without telling
        // adListener.
        if(fullScreenAd != null &&  fullScreenAd.isAdEnable() && activity != null){
            // showLandscape(false) asks for portrait playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The interaction listener is attached before showFullScreenVideoAd, so it is in place
            // when playback events begin. Each show replaces the listener attached by the previous
            // one.
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if(adListener != null)
                    {
                        adListener.onAdClicked();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdShowed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            });
            this.fullScreenAd.showFullScreenVideoAd(activity,videoPlayConfig);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088847L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK ad's internal AdInfo through reflection
        Field adInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is not public; without it, get would throw
        // IllegalAccessException.
        adInfoField.setAccessible(true);
        AdInfo info = (AdInfo) adInfoField.get(fullScreenAd);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088848L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return info;
    }


}
