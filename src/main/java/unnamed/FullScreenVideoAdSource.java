/*
 * Loads one full-screen video ad through KsAdSDK's load manager, keeps the first ad returned, and
 * later shows it in a given activity while passing playback events on to the shared IAdListener.
 * startLoad hands the request to runIfSdkReady. A successful load stores the ad, applies its media
 * extras, records its ECPM and calls onAdLoaded. An error or an empty result calls loadNext and
 * records a failure stat. doShow and getAdvertisersInformation both read the stored ad, so they
 * depend on an earlier successful load.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Relies on inherited members such as createSceneBuilder, runIfSdkReady, loadNext, loadFailStat,
 * applyExtras, mutedConfig, adListener and AD_LOG_TAG, whose behaviour is defined outside this
 * class.
 */
public class FullScreenVideoAdSource extends KsBiddingAdLoader
{

    /**
     * Holds the ad from the most recent successful load callback and is null before it; each later
     * successful load overwrites it, and doShow and getAdvertisersInformation read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    /**
     * Passes every argument unchanged to the base loader and sets up no state of its own.
     */
    public FullScreenVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdk) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdk);
    }

    /**
     * Builds the request from createSceneBuilder and registers an anonymous listener; the outcome
     * is delivered through that listener's callbacks, not returned from this method.
     */
    private void fetchBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new  KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                        // On any error, loadNext runs first, then loadFailStat gets the numeric
                        // code and message joined by a decoded separator.
                        loadNext();
                        loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088843L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Does no work beyond its timing check; the ad is stored and reported only in
                    // onFullScreenVideoAdLoad.
                    @Override public void onFullScreenVideoResult(List < KsFullScreenVideoAd > list) {
                        long startTime = System.currentTimeMillis();
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088843L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first element is used. A null list, an empty list or a null
                        // first element all take the failure branch, which calls loadNext and
                        // records a failure stat.
                        if (adList!=null && adList.size()>0 && adList.get(0)!=null){
                            fullScreenVideoAd = adList.get(0);
                            // Media extras are applied before the price and the load callback, so
                            // they are already set when onAdLoaded fires.
                            applyExtras(fullScreenVideoAd.getMediaExtraInfo());
                            // The SDK ECPM is divided by 100.0 before it is stored, so 1250
                            // becomes 12.5; a value of zero or below leaves the source price
                            // unchanged.
                            if(fullScreenVideoAd.getECPM()>0){
                                setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100.0);
                            }
                            // adListener may be null, so each notification in this class checks it
                            // first.
                            if(adListener!=null){
                                adListener.onAdLoaded();
                            }
                        }else{
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088843L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088845L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The request is wrapped in a lambda and passed to runIfSdkReady, so when or whether
        // fetchBidToken runs is decided there.
        runIfSdkReady(()-> fetchBidToken());
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088844L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088844L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088844L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing requires a stored ad that isAdEnable accepts and a non-null activity; if any
        // check fails, the method returns without showing anything or calling the listener.
        if(fullScreenVideoAd!=null&&fullScreenVideoAd.isAdEnable()){
            if(activity!=null){
                // A new interaction listener is attached on every show call, mapping SDK playback
                // events onto adListener callbacks.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            // On dismiss, onRewardFinish is called before onAdClosed, whether or
                            // not onVideoPlayEnd fired first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +code+StringDecoder.decode(new byte[]{}, new byte[]{}) +extra);
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            // Video completion is reported separately from closing, so a listener
                            // can get onVideoFinish and later onAdClosed.
                            adListener.onVideoFinish();
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            // onAdShowed is tied to the start of playback, not to the
                            // showFullScreenVideoAd call itself.
                            adListener.onAdShowed();
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onSkippedVideo();
                        }
                        long timeElapsed = System.currentTimeMillis() - startTime;
                        if (timeElapsed >1695363088844L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Uses portrait playback because showLandscape is false.
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // A mutedConfig of 0 keeps the SDK's default sound setting, 1 turns sound off, and
                // any other value turns it on, so 2 leads to setVideoSoundEnable(true).
                if(mutedConfig!=0){
                    playConfig.setVideoSoundEnable(mutedConfig!=1);
                }

                // The listener and play config are set up before this call, so events from the
                // start of playback reach them.
                fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
            }
        }
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088845L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field adBaseField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the following get read the field even if it is not public.
        adBaseField.setAccessible(true);
        AdInfo resultData = (AdInfo) adBaseField.get(fullScreenVideoAd);
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed >1695363088845L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultData;
    }
}
