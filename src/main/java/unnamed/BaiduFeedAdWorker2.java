/*
 * Loads one feed ad through BaiduNativeManager for a configured position, wraps the first returned
 * response in a native ad object and reports the outcome to the shared ad listener. The
 * constructor creates the manager, and loadAfterInit sends the request; a successful load stores
 * nativeResponse and nativeAdData, which doShow, getAdObject and biddingECPMLoss read later, so
 * those methods depend on an earlier successful load. An empty result, a failure or no fill
 * records a failure statistic and calls loadNext so the next source can try. When isPropertyFive
 * holds, the response's ECPM level becomes this source's price and is reported back as a bidding
 * win when the ad shows, or as a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduFeedAdWorker2 extends AbstractEcpmAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call on this worker.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first response of the latest successful load and stays null until then; the show
     * listener, getAdObject and biddingECPMLoss all read it.
     */
    private NativeResponse nativeResponse;


    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ss = System.currentTimeMillis();
        boolean bret = super.isSupportCalculateECPM();
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bret;
    }

    public BaiduFeedAdWorker2(Context context, AdSource parseSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams params, String sid) {
        super(context, parseSource, positionConfigItem, requestListener, params, sid);
        // Relies on the superclass constructor having already set positionId, because it is read
        // here.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        long ss = System.currentTimeMillis();
        RequestParameters.Builder builder = createRequestBuilder();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                // A container that has not been laid out reports width 0, so the builder keeps its
                // default width. For example, a 1080 px container gives setWidth(1080), while a
                // container read before layout is skipped.
                if (containerWidth > 0) {
                    builder.setWidth(containerWidth);
                }
            }
        }
        // The app sid is read from the global AdCoreContext on every load rather than once, so the
        // current value is always used.
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long ss = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: the failure is recorded and
                // the chain moves on without touching nativeResponse.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endT = System.currentTimeMillis();
                    long diff = endT - ss;
                    if (diff > 1695363089047L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any others in the list are dropped.
                nativeResponse = list.get(0);
                // The price is set before onAdLoaded fires, so listeners reacting to the load
                // already see this source's price.
                if (isPropertyFive()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Style type 37 gets the context-aware BaiduNativeAd and a video preload. The cast
                // throws ClassCastException if the SDK returns a different NativeResponse
                // implementation for this style.
                if (nativeResponse.getStyleType() == 37) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    XAdNativeResponse adNativeResponse = (XAdNativeResponse) nativeResponse;
                    adNativeResponse.preloadVideoMaterial();
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);

                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad right away finds it ready.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String s) {
                long ss = System.currentTimeMillis();
                // The message joins the numeric code, a separator and the SDK text. The same
                // format is passed to loadFailStat here and in onNoAd.
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String s) {
                long ss = System.currentTimeMillis();
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results and the landing-page close are only logged. They do not
            // change the load state or notify adListener.
            @Override
            public void onVideoDownloadSuccess() {
                long ss = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long ss = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long ss = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endT = System.currentTimeMillis();
                long diff = endT - ss;
                if (diff > 1695363089047L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long ss = System.currentTimeMillis();
        // Reads a field of the stored response by name through ReflectUtils. Any failure of that
        // lookup reaches the caller through the declared Throwable.
        Object aobject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aobject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAd) {
        long ss = System.currentTimeMillis();
        // The superclass bookkeeping runs first. The SDK hears about the loss only when this
        // worker actually holds a response.
        super.biddingECPMLoss(winAd);
        if (nativeResponse != null) {
            // The ECPM string and the report map both come from base-class helpers, and the map is
            // built from the winning loader.
            String ecpm = describeEcpm();
            HashMap remoteMap = buildReportMap(winAd);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + remoteMap.toString());
            nativeResponse.biddingFail(ecpm, remoteMap);
        }
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ss = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The listener is replaced by a composite wrapping adListener, so show events still
            // reach the original listener while onAdShowed adds the bidding report.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long ss = System.currentTimeMillis();
                    super.onAdShowed();
                    if (BaiduFeedAdWorker2.this.isPropertyFive()) {
                        if (nativeResponse != null) {
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // Reports this response's own ECPM level to the SDK as the winning
                            // price when the ad is shown.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long endT = System.currentTimeMillis();
                    long diff = endT - ss;
                    if (diff > 1695363089047L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; in that case no show listener was
        // attached.
        renderNativeView();
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long ss = System.currentTimeMillis();
        // Always reports FEED for this worker.
        AdSourceType retType = AdSourceType.FEED;
        long endT = System.currentTimeMillis();
        long diff = endT - ss;
        if (diff > 1695363089048L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retType;
    }
}
