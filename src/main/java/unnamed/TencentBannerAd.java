/*
 * Adapts the Tencent unified banner to the ad framework's loader lifecycle. startLoad builds a
 * UnifiedBannerView on the current activity, and its listener forwards load, exposure, close and
 * click events to adListener. On load failure it falls back through loadNext. The same bannerView
 * field is later used for win or loss notices in bidding, for attaching to the caller's container
 * in doShow, and for teardown in destroy. getAdvertisersInformation reads a JSONObject out of the
 * view's internal objects by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewLifecycleHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 腾讯横幅
 */
public class TencentBannerAd extends GdtRewardVideoLoader {

    /**
     * Set in startLoad and read by the listener callbacks, the bidding reports, doShow, destroy
     * and getBannerJson; it stays null if startLoad returns early for lack of an activity.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set only inside onNoAD, so a repeated no-ad callback on this instance does not call loadNext
     * or record a failure a second time.
     */
    private boolean failed;
    public TencentBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void startLoad() {
        // The banner view needs an activity, so without one the load is abandoned at once: it
        // logs, passes control to the next source and records the failure, with a toast shown only
        // in debug mode.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if(!failed) {
                    // Reports the bidding outcome with an empty id and a price of 0 before falling
                    // back, because no ad means no price to offer.
                    sendTrackingRequest("",0, BiddingCode.CODE_3);
                    loadNext();
                    loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    failed = true;
                }

            }

            @Override
            public void onADReceive() {
                // Price, price level and request id are stored before onAdLoaded fires, so they
                // are already set when the listener learns the ad is ready.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // 初始化Banner广告
        Activity activity = getActivity();
        // An empty or null bid makes a plain request; otherwise the bid token goes through the
        // five-argument constructor.
        if (TextUtils.isEmpty(bid)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, bid);
        }
        // 关闭自动轮播刷新
        bannerView.setRefresh(0);
        // 加载Banner广告数据
        bannerView.loadAD();
    }

    @Override
    protected void reportBiddingWin() {
        // 竞价成功
        if (bannerView != null) {
            // winningPrice is inherited from the superclass; the notice is skipped if no view was
            // ever built.
            bannerView.sendWinNotification(winningPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The getParent check keeps a repeated doShow from adding the same view twice. bindDestroy
        // ties destroy() to the container, so the SDK view is released together with it.
        if(bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            AdViewLifecycleHelper.bindDestroy(params.getBannerContainer(), bannerView, ()-> destroy());
        }
    }

    @Override
    protected void reportBiddingResult(String highestEcpmSourceId, int highestEcpmPrice) {
        if (bannerView != null) {
            // Logs the source type, position, winning source and winning price before the loss
            // notice.
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestEcpmSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestEcpmPrice);
            //竞价失败
            bannerView.sendLossNotification(highestEcpmPrice, 1, highestEcpmSourceId);
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first. bannerView is not cleared afterwards, so a second destroy
        // calls the SDK's destroy on the same view again.
        super.destroy();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any Throwable from the reflection chain passes straight to the caller.
        return getBannerJson();
    }


    // 通过反射逐层读取广告SDK内部对象，取出其中的JSON数据
    protected JSONObject getBannerJson() throws Throwable {
        // Each step reads one named field from the object before it, at times from its superclass
        // or its grandparent class. A null value, a missing field, or a call made before
        // bannerView exists throws, and the last value is cast to JSONObject.
        Object o1 = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o2 = ReflectUtil.getFieldValue(o1, o1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o3 = ReflectUtil.getFieldValue(o2, o2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o4 = ReflectUtil.getFieldValue(o3, o3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o5 = ReflectUtil.getFieldValue(o4, o4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o6 = ReflectUtil.getFieldValue(o5, o5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o7 = ReflectUtil.getFieldValue(o6, o6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o8 = ReflectUtil.getFieldValue(o7, o7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o9 = ReflectUtil.getFieldValue(o8, o8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtil.getFieldValue(o9, o9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
