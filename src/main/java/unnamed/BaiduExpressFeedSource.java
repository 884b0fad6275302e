/*
 * Loads one express feed ad for a configured position and shows it inside a banner container
 * supplied by the worker params. loadAfterInit starts an asynchronous request, and onNativeLoad
 * keeps the first returned response in expressResponse and attaches interaction callbacks. It then
 * starts rendering, and only a successful render reports the ad as loaded. Any fetch or render
 * failure records a fail statistic and hands control to the next loader. doShow, biddingECPMLoss
 * and getAdObject all read the same stored response afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduExpressFeedSource extends AbstractEcpmAdLoader {


    /**
     * Created once in the constructor for this position and reused by every load call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Compared with the response's style type in doShow; responses with this style get a narrower,
     * three-quarter-width layout.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * First ad from the most recent successful load. It stays null until onNativeLoad receives a
     * non-empty list, and each method that uses it checks for null first except getAdObject.
     */
    private ExpressResponse expressResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        long b = System.currentTimeMillis();
        boolean r = super.isSupportCalculateECPM();
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
        return r;
    }

    /**
     * The manager is built after super() returns, so it picks up the positionId the base class
     * holds at that point.
     */
    public BaiduExpressFeedSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String prefix) {
        super(context, source, item, adListener, params, prefix);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long b = System.currentTimeMillis();
        RequestParameters requestParameters = createRequestBuilder().build();
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long b = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list takes the same path as an SDK error: record the failure,
                // then move on to the next loader.
                if(list == null || list.size()==0){
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    long c = System.currentTimeMillis();
                    if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }

                // Only the first response is used, and any further ads in the list are ignored.
                // The field is overwritten before rendering, so later callbacks and doShow see
                // this response.
                expressResponse = list.get(0);
                // Only in this mode is the price taken from the response's ECPM level, after
                // parseEcpm turns the level string into a number for this source.
                if(isPropertyFive()){
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long b = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The listener may be absent, so each forwarding callback checks it before
                        // calling it.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long c = System.currentTimeMillis();
                        if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdExposed() {
                        long b = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On exposure the response reports a bidding win using its own ECPM level,
                        // so the reported price is the same level that was read at load time.
                        if(expressResponse!=null){
                            // 竞价胜出
                            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() +  StringDecoder.decode(new byte[]{},new byte[]{})+ positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long c = System.currentTimeMillis();
                        if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));

                    }



                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long b = System.currentTimeMillis();
                        String message = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        loadFailStat(message);
                        loadNext();
                        long c = System.currentTimeMillis();
                        if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long b = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + v + StringDecoder.decode(new byte[]{},new byte[]{}) + v1);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long c = System.currentTimeMillis();
                        if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdUnionClick() {
                        long b = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        long c = System.currentTimeMillis();
                        if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });

                expressResponse.render(); //请注意：调用此方法后请等待渲染回调: onAdRenderSuccess()/onAdRenderFail()
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String s) {
                long b = System.currentTimeMillis();
                String message = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                long b = System.currentTimeMillis();
                String message = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long b = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long b = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long b = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long c = System.currentTimeMillis();
                if(c - b > 1695363089043L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long b = System.currentTimeMillis();
        Object r = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
        return r;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long b = System.currentTimeMillis();
        AdSourceType r = AdSourceType.FEED;
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
        return r;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long b = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if(expressResponse!=null){
            String desc = describeEcpm();
            HashMap biddingMap = buildReportMap(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + desc + StringDecoder.decode(new byte[]{},new byte[]{}) + biddingMap.toString());
            expressResponse.biddingFail(desc, biddingMap);
        }
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long b = System.currentTimeMillis();
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Width example: on a 1080 px wide screen, style 41 gets 1080 * 3 / 4 = 810 px.
                // Any other style fills the parent width (-1). Height is -2, wrap content, in both
                // cases.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, -2);
                }else{
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                }
                // The activity is bound before the view is attached, so interactions on the added
                // view use this activity.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long c = System.currentTimeMillis();
        if(c - b > 1695363089044L)System.out.println(c - b + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
