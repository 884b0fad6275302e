/*
 * Adapts the Baidu full-screen video SDK to the project's ECPM-aware ad loader. loadAfterInit
 * builds a FullScreenVideoAd with a listener that turns SDK events into calls on adListener. It
 * also sets the request parameters and app SID, then starts the load. Both failure callbacks
 * record the failure and call loadNext. A downloaded video stores a price, when isPropertyFive
 * holds, before it reports the ad as loaded. Bidding results go back to the SDK from two places:
 * onAdShow reports a win at the ad's own ECPM level, and biddingECPMLoss reports a loss. doShow
 * and getAdObject both work on the ad object that loadAfterInit creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullScreenVideoAdapter extends AbstractEcpmAdLoader{

    /**
     * Stays null until loadAfterInit runs. doShow uses it without a null check, so a load must
     * come before any show.
     */
    private FullScreenVideoAd fullScreenAd;

    /**
     * Returns the superclass answer unchanged, so this ad type adds no rule of its own for ECPM
     * calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument, including ecpmPercent, unchanged to AbstractEcpmAdLoader; this class
     * keeps no state from the constructor.
     */
    public BaiduFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                       AdWorkerParams adWorkerParams, String ecpmPercent) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, ecpmPercent);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The listener callbacks read the fullScreenAd field rather than a local. This works
        // because the field is assigned here, before load() on the last lines can start any SDK
        // activity.
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null){
                    adListener.onAdShowed();
                }
                // After the ad is shown, the SDK is told the bid succeeded at the same ECPM level
                // it reported, so the winning price is its own level. The null check covers a show
                // event arriving while the field is unset.
                if (fullScreenAd!=null){
                    AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenAd.getECPMLevel());
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null){
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long start = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Records the failure before loadNext. onVideoDownloadFailed repeats the same
                // pair, so an ad request failure and a video download failure end the same way.
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Takes the price from the SDK's ECPM level string through parseEcpm, but only
                // when isPropertyFive is true. The price is stored before adListener.onAdLoaded
                // runs, so anything that reacts to the load can already read it.
                if (isPropertyFive()){
                    double ecpm = parseEcpm(fullScreenAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener !=null){
                    // This is the only place adListener learns the ad is ready. The caller is
                    // therefore told only after the video has downloaded, not when the ad data
                    // arrives.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unlike onAdFailed, this callback gets no message from the SDK, so the reason
                // passed to loadFailStat is a fixed string.
                loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089039L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        },false);
        // The request parameters and the app SID from AdCoreContext must be set before load(),
        // because the request is sent by that call.
        fullScreenAd.setRequestParameters(createRequestBuilder().build());
        fullScreenAd.setAppSid(com.telmeno.core.adcore.core.AdCoreContext.getParams().getBaiduAppSid());
        fullScreenAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // reads the SDK's inner ad object through two reflected fields
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(loader);
        if (fullScreenAd!=null){
            String ecpmStr = describeEcpm();
            HashMap reportMap = buildReportMap(loader);
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    ecpmStr + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            fullScreenAd.biddingFail(ecpmStr,reportMap);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        fullScreenAd.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
