/*
 * Loads and shows a full-screen interstitial through the GDT UnifiedInterstitialAD class, fitting
 * it into the inherited loader lifecycle. startLoad needs an Activity; without one it records a
 * failure and passes on to the next source via loadNext. Once an ad is received, SDK callbacks are
 * turned into IAdListener events, and the eCPM and request id are stored for bidding. The
 * interstitialAd field, created only in startLoad, is shared by showing, win and loss reporting,
 * destroy and the reflective JSON read, so those steps depend on startLoad having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialWorker extends GdtRewardVideoLoader {

    /**
     * Null until startLoad builds it; doShow, reportBiddingWin, reportBiddingResult and destroy
     * each check for null and do nothing in that case.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw JSON that extractJsonInfo reads out of the SDK
        // object, and anything that method throws passes straight through.
        return extractJsonInfo();
    }

    @Override
    protected void startLoad() {
        // The SDK constructor takes an Activity, so without one the load is abandoned: log, move
        // to the next source, record the failure stat, and in debug mode also show a toast with
        // the scene id. The return keeps any SDK object from being created.
        if (getActivity() == null) {
            String reason = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, reason);
            loadNext();
            loadFailStat(reason);
            if(AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 1. 创建监听器
        final UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                // A fill failure sends a tracking request tagged BiddingCode.CODE_3, then falls
                // through to the next source like the missing-Activity case.
                sendTrackingRequest("",0, BiddingCode.CODE_3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + error.getErrorMsg());
                loadNext();
                // The failure stat carries the SDK error code followed by its message.
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + error.getErrorMsg());
            }


            @Override
            public void onADOpened() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onADReceive() {

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));

                // Price, price level and extra info are stored before onAdLoaded fires, so
                // whatever handles the loaded event already sees them.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Marks the load as succeeded in the inherited flag.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received. Of its callbacks,
                // only onVideoComplete reaches adListener; the rest just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Video completion is forwarded as onVideoFinish, separate from the close
                        // event.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String log = "";
                        if (adError != null) {
                            // With a null error the log suffix stays empty; otherwise it holds the
                            // message followed by the code.
                            log = StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode();
                        }
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + log);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Exposure is what the listener sees as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Leaving the app and render success or failure are not forwarded to adListener.
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Closing first signals onRewardFinish, then onAdClosed, so listeners get the
                // finish event before the close.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        Activity activity = getActivity();
        // 2. 创建UnifedInterstitialAD对象
        // 插全屏视频广告
        if (TextUtils.isEmpty(bid)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bid);
        }
        // Loading is asynchronous. Success and failure come back only through interstitialListener
        // above.
        interstitialAd.loadFullScreenAD();
    }



    @Override
    public boolean isSupportCalculateECPM() {
        // Supported because the SDK reports eCPM in onADReceive.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // Reports the inherited winningPrice to the SDK as a win.
            interstitialAd.sendWinNotification(winningPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Showing before a load has created the object silently does nothing.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void reportBiddingResult(String adnId, int price) {
        if(interstitialAd != null) {
            // Debug log of the source type, position id, competing network id and price.
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + adnId + StringDecoder.decode(new byte[]{},new byte[]{}) + price);
            // Passes the competing price and network id to the SDK as a loss notification.
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected boolean isVideo() {
        // Reported as video, matching the full-screen load.
        return true;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK object is released if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    // Reads the raw ad JSON out of the SDK's internal objects by reflection
    protected JSONObject extractJsonInfo() throws Throwable {
        // Walks a chain of five non-public fields: the first is looked up on the grandparent class
        // of the ad object, the next three on each value's runtime class, and the last on the
        // superclass of the fourth value. The final value is cast to JSONObject.
        Object adObject = interstitialAd;
        Object f1ObjectBase = ReflectUtil.getFieldValue(adObject, adObject.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object baseInfoBase = ReflectUtil.getFieldValue(f1ObjectBase, f1ObjectBase.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object videoPlayerBase = ReflectUtil.getFieldValue(baseInfoBase, baseInfoBase.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object baseVideoBase = ReflectUtil.getFieldValue(videoPlayerBase, videoPlayerBase.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) ReflectUtil.getFieldValue(baseVideoBase, baseVideoBase.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
