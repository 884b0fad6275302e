/*
 * Requests one Baidu feed ad through BaiduNativeManager, keeps the first response and wraps it in
 * a BaiduNativeAd for the ECPM-aware base loader. loadAfterInit starts the request. Its listener
 * either stores the response and calls onAdLoaded, or records the failure with loadFailStat and
 * calls loadNext so the next source can try. The nativeResponse field is written only by the load
 * callback and read by getAdObject, biddingECPMLoss and the show listener, so those steps assume a
 * load has already succeeded. The loss path and the show path report the bidding result back to
 * the SDK on that same response.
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

public class BaiduFeedAd2 extends AbstractEcpmAdLoader {

    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; the null checks in the bidding paths
     * rely on this.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
        // positionId is read after super returns, so the manager is bound to whatever position the
        // base constructor stored; one manager serves every load of this instance.
        nativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The request comes from the base class builder, and the app sid is set again before each
        // load so that loadFeedAd always uses the value AdCoreContext holds at that moment.
        final RequestParameters requestParameters = createRequestBuilder().build();
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list is treated like a failed load: it records stats and moves
                // on to the next source, and onAdLoaded is never called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept; any further entries in the list are
                    // dropped.
                    nativeResponse = list.get(0);
                    // The current price is parsed from the SDK's ECPM level and set only when
                    // isPropertyFive holds; otherwise this callback leaves the price unchanged.
                    if (isPropertyFive()){
                        double ecpmDouble = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmDouble);
                    }
                    // nativeAdData is assigned before onAdLoaded fires, so code that reacts to the
                    // load can already use the wrapped ad.
                    nativeAdData = new BaiduNativeAd(context,nativeResponse,adListener);
                    // The listener is optional; without one, a successful load is only recorded in
                    // the fields.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, final String s) {
                long start = System.currentTimeMillis();
                // The error text joins the SDK code and its message with a decoded separator, and
                // that same string goes to both the log and loadFailStat.
                final String errorMsg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, final String s) {
                long start = System.currentTimeMillis();
                final String errorMsg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089042L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads an internal field of the SDK's response by reflection
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdloader) {
        long start = System.currentTimeMillis();
        // The base class handles its own loss logic first. The SDK is told about the loss only if
        // an ad was actually loaded.
        super.biddingECPMLoss(winAdloader);
        if (nativeResponse != null) {
            // The ECPM string and the report map come from base-class helpers (the map is built
            // from the winning loader). Both are passed unchanged to biddingFail and are also
            // logged.
            String ecpm = describeEcpm();
            HashMap map = buildReportMap(winAdloader);
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{},new byte[]{}) + map.toString());
            nativeResponse.biddingFail(ecpm, map);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The wrapper forwards events to adListener. Its onAdShowed override runs the normal
            // callback first and then reports the win.
            nativeAdData.setListener(new CompositeAdListener(adListener,null){

                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only when this loader is in the isPropertyFive mode. It
                    // reuses the response's own ECPM level as the winning price, the same value
                    // parsed into the price at load time.
                    if (BaiduFeedAd2.this.isPropertyFive() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1695363089042L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

            });
        }
        // Rendering runs even when nativeAdData is null; in that case no wrapping listener is
        // installed, so no biddingSuccess is reported on show.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089042L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
