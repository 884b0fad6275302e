/*
 * Requests a Baidu native feed ad sized to the app screen width at a 16:9 ratio, keeps the first
 * response, wraps it for display and reports bidding outcomes back to the Baidu SDK. The
 * constructor binds a BaiduNativeManager to positionId, loadAfterInit requests the ad, and the
 * feed callbacks either fill nativeResponse and nativeAdData and call adListener.onAdLoaded, or
 * record the failure with loadFailStat and hand over to loadNext. Later, doShow renders the stored
 * ad and reports a win when it is shown, while biddingECPMLoss reports a loss. nativeResponse is
 * the state these steps share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduFeedAd3 extends AbstractEcpmAdLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Built once per loader in the constructor and reused for every load of this instance.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad of the most recent non-empty load, and null until then; biddingECPMLoss, the show
     * listener and getAdObject all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkParams) {
        super(context, adSource, positionConfigItem, adListener, params, sdkParams);
        // positionId is inherited and must already be set by the super constructor, because the
        // manager is created with it here.
        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The height follows from the width at 16:9; for example, a width of 1080 gives 1080 /
        // 1.7777778 = 607.49994, which the int cast truncates to 607.
        int with = ScreenUtils.getAppScreenWidth();
        float percent = 16f / 9f;
        int height = (int) (with / percent);
        RequestParameters requestParameters = createRequestBuilder()
                .setWidth(with)
                .setHeight(height)
                .build();
        // The app sid is applied on every load, before loadFeedAd is called, so the request
        // carries the current value from AdCoreContext.
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                /**
                 * 处理返回的广告列表
                 */
                if (list != null && list.size() != 0) {
                    // Only the first ad is used; any further responses in the list are dropped.
                    nativeResponse = list.get(0);
                    // The source price is updated only when isPropertyFive() holds; otherwise the
                    // ECPM level is not parsed here.
                    if (isPropertyFive()) {
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }

                    // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to
                    // that callback finds the ad ready to show.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    // Video material is preloaded straight after the load, which fits isVideo
                    // reporting true for this loader.
                    xAdNativeResponse.preloadVideoMaterial();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result records a failure stat and moves on to the next source,
                    // exactly like onNativeFail and onNoAd.
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errMsg);
                    loadNext();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // The message combines the numeric error code and the SDK message, so the failure
                // stat keeps both.
                String errMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // Same handling as onNativeFail: log, record the stat, then try the next source
                // with loadNext.
                String errMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLevel = describeEcpm();
            HashMap<String, Object> map = buildReportMap(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(ecpmLevel, map);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the wrapped ad object out of the response via reflection
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without params or a banner container there is nowhere to render, so the show is
        // abandoned and counted as a load failure, and the next source is tried.
        if (params == null || params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listener is replaced only when an ad was wrapped, but renderNativeView below runs in
        // either case.
        if (nativeAdData != null) {
            // Wraps the caller's adListener so the show event still reaches it, with a bidding
            // step added on top.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The event is forwarded to the wrapped listener before the win is reported.
                    super.onAdShowed();
                    if (isPropertyFive()) {
                        if (nativeResponse != null) {
                            String ecpm = nativeResponse.getECPMLevel();
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                            // The win is reported with the response's own ECPM level, read again
                            // at show time, and only when isPropertyFive() holds and an ad is
                            // present.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089045L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering comes after the listener is set, so the show callback reaches the wrapper
        // instead of the bare adListener.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
