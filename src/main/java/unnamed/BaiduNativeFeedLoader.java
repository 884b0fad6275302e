/*
 * Loads one native feed ad through the Baidu mobile ads SDK and fits it into the bidding loader
 * flow inherited from AbstractEcpmAdLoader. The constructor builds the SDK manager for positionId.
 * loadAfterInit then requests ads, keeps the first response, wraps it as nativeAdData and signals
 * adListener. An empty result or an SDK error records the failure and hands off through loadNext.
 * The stored nativeResponse is then shared by getAdObject, biddingECPMLoss and doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduNativeFeedLoader extends AbstractEcpmAdLoader {

    /**
     * Created once per loader in the constructor and reused for the feed request.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Holds the first ad of the last successful load and stays null until then, which
     * biddingECPMLoss and doShow check.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSourceConfig, positionConfigItem, adListener, adWorkerParams, requestId);
        // Reads the inherited positionId, and runs only after the super constructor has finished.
        mBaiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {

        RequestParameters requestParameters = createRequestBuilder()
                .build();
        // The app id is taken from the global AdCoreContext just before each request, not at
        // construction.
        mBaiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure, so the loader still moves on
                // instead of waiting.
                if (responses == null || responses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is used; any others in the list are ignored.
                    nativeResponse = responses.get(0);
                    // The price is stored only when isPropertyFive() holds, after parseEcpm turns
                    // the SDK's ECPM level string into a double.
                    if (isPropertyFive()) {
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // Any style other than 37 gets the BaiduNativeAd2 wrapper, which is built
                    // without a context.
                    if(nativeResponse.getStyleType() != 37){
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        nativeAdData = new BaiduNativeAd2(nativeResponse,adListener);
                    } else {
                        // style 37 is a video feed; its material is preloaded
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(context,nativeResponse, adListener);

                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    }
                    // This fires only after nativeAdData has been assigned in either branch, so it
                    // is ready when onAdLoaded runs.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The error code is put in front of the SDK message, so the failure stat carries
                // both.
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // Handled the same way as onNativeFail: the failure is recorded and the next
                // source is tried.
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the response by reflection, and any reflection failure passes up
        // through the throws clause.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);

        // Skipped when no ad was loaded, so a loss is reported only for a response that exists.
        if (nativeResponse != null) {
            String ecpm = describeEcpm();
            HashMap lossProperties = buildReportMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossProperties.toString());

            // Reports the loss to the SDK with this loader's ECPM description and the winner
            // details from buildReportMap.
            nativeResponse.biddingFail(ecpm, lossProperties);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps adListener so the usual show callback still runs through super.onAdShowed,
            // then adds the win report.
            nativeAdData.setListener(new CompositeAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the response's own ECPM level, only on show and
                        // only in isPropertyFive mode.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // These two steps run whether or not nativeAdData was set above.
        adStyle = 2;
        renderNativeView();
    }

}
