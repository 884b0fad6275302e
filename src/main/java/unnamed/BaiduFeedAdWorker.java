/*
 * Loads one Baidu native feed ad through BaiduNativeManager and hands it to the shared loader
 * machinery as a renderable native ad. The constructor builds the manager for positionId, and
 * loadAfterInit sets the app sid and issues the request. On success, the first response is kept
 * and wrapped in BaiduNativeAd and adListener is told the ad loaded; an empty result or any SDK
 * failure records a failure stat and moves on with loadNext. When isPropertyFive holds, the
 * response's ECPM level drives the source price and is reported back to the SDK as a bidding loss
 * or as a win when the ad is shown. doShow and getAdObject depend on state that only a successful
 * load sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

public class BaiduFeedAdWorker extends AbstractEcpmAdLoader {
    /**
     * Created once per worker and reused for every loadAfterInit call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, and the bidding reports check it before
     * use; getAdObject expects it to be set already.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing to the base class answer and returns it unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // positionId is an inherited field, so the manager can only be built after the super
        // constructor has run.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class builder, so any request options are set
        // there rather than here.
        RequestParameters requestParameters = createRequestBuilder().build();
        // The app sid from the global AdCoreContext is set again on every load, just before the
        // request.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and takes the same stat and loadNext
                // path as onNoAd.
                if (list != null && !list.isEmpty()) {
                    // Only the first response is kept and any others in the list are dropped.
                    nativeResponse = list.get(0);
                    // The ECPM level is parsed into the source price only under isPropertyFive, so
                    // that bidding comparisons see this source's own price.
                    if (isPropertyFive()) {
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);

                    }
                    // doShow later depends on this wrapper, which shares adListener with the
                    // worker.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse,adListener);
                    // adListener may be null, so each callback to it is guarded.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    String position = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(position);
                    loadNext();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error code and SDK message are joined around a decoded separator, and the
                // joined text is both logged and recorded as the failure reason.
                String position = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                // The failure is recorded against this source before loadNext starts the next
                // loader.
                loadFailStat(position);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Handled exactly like onNativeFail: log, record the failure, then fall through to
                // the next loader.
                String position = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                loadFailStat(position);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download results are only logged and change neither the loaded state nor
                // the listener.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A closed landing page is reported to adListener as the ad being closed.
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363089038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling always runs; the SDK is told of the loss only if a response was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if(nativeResponse != null){
            // The string from describeEcpm goes to the SDK as the winning price, with
            // buildReportMap supplying the extra loss parameters.
            String winnerEcpm =  describeEcpm();
            HashMap<String, Object> lossParam = buildReportMap(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParam.toString());
            nativeResponse.biddingFail(winnerEcpm, lossParam);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This worker always reports itself as a feed source.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdObject() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the response by reflection, named by a decoded string; any reflection
        // failure propagates to the caller as Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if(nativeAdData != null){
            // Replaces the native data's listener with one wrapping adListener, so that showing
            // the ad can also send the bidding win report.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener hears about the show before the win is reported to the
                    // SDK.
                    super.onAdShowed();
                    if(isPropertyFive() && nativeResponse != null){
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The ad's own ECPM level is passed as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());

                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363089039L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set to 2 and the view is rendered even when nativeAdData is null, in which
        // case no win-report listener is attached.
        this.adStyle = 2;
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089039L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
