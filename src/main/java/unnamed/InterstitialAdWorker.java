/*
 * Wraps a Tencent GDT unified interstitial ad in the parent loader's lifecycle. startLoad builds
 * the SDK ad with a listener and starts loading; the listener's callbacks pass load, exposure,
 * click and close events to adListener, and a failure moves the chain on through loadNext and
 * loadFailStat. The interstitialAd field set there is shared by doShow, the bidding reports,
 * destroy and reflectAdInfo, so startLoad must run first. Until it has run, those methods do
 * nothing, except reflectAdInfo, which throws.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialAdWorker extends GdtRewardVideoLoader {

    /**
     * Stays null until startLoad gets past the Activity check, which is why the other methods test
     * it before use.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
            // Any reflection failure in reflectAdInfo, including a null link in its chain, reaches
            // the caller as a Throwable.
            return reflectAdInfo();
        
    }

    public InterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem loaderConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, loaderConfig, adListener, params, sceneAdId);
    }

    @Override
    protected void reportBiddingResult(String tag,int secondPrice){
                // No loss notice can be sent before startLoad has created the ad; secondPrice and
                // tag go to the SDK unchanged.
                if(interstitialAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
                    interstitialAd.sendLossNotification(secondPrice, 1, tag);
                }
            }
    @Override
    protected void startLoad() {
        
            // The SDK ad is built from an Activity, so without one this source fails at once and
            // the chain moves to the next source.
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
            // Events the SDK raises after loadAD arrive here; the empty callbacks are ignored.
            UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        // Records a tracking entry with no price and code CODE_3 before handing
                        // off to the next source.
                        sendTrackingRequest("", 0, BiddingCode.CODE_3);
                        loadNext();
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    
                }

                @Override
                public void onADOpened() {
                    
                }

                @Override
                public void onADReceive() {
                    
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The price is stored before onAdLoaded fires, so listeners reacting to
                        // the load already see the ECPM.
                        applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                        applyPlacementRequestId(interstitialAd.getExtraInfo());
                        // Set before the listener is notified, so a load check made inside
                        // onAdLoaded already sees success.
                        loadSucceed = true;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADExposure() {
                    
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    
                }

                @Override
                public void onADClicked() {
                    
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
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
            // A null or empty bid uses the plain constructor; otherwise the bid goes as the last
            // argument, with null in the fourth slot.
            if (TextUtils.isEmpty(bid)) {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
            } else {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bid);
            }
            // Video options are set before loadAD so the loaded ad uses them.
            applyVideoOption();
            interstitialAd.loadAD();
        
    }

    @Override
    public boolean isSupportCalculateECPM() {
        
            // Matches onADReceive, which stores the SDK's ECPM through applyEcpmPrice.
            return true;
        
    }




    @Override
    protected void reportBiddingWin() {
        
            if (interstitialAd != null) {
                // Sends the inherited winningPrice; this does nothing if no ad was created.
                interstitialAd.sendWinNotification(winningPrice);
            }
        
    }
    @Override
    protected void doShow(Activity activity) {
        
            if (interstitialAd != null) {
                // The mute options are applied again just before showing, so the value of
                // mutedConfig at that moment is the one used.
                applyVideoOption();
                interstitialAd.show(activity);
            }
        
    }

    /**
     * A mutedConfig of 0 leaves the SDK defaults. A value of 1 mutes both autoplay and the detail
     * page. Any other non-zero value, for example 2, makes autoPlayMuted false and unmutes both.
     */
    private void applyVideoOption() {
        
            if (interstitialAd != null && mutedConfig != 0) {
                boolean autoPlayMuted = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(autoPlayMuted)
                        .setDetailPageMuted(autoPlayMuted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        
    }

    @Override
    public void destroy() {
        
            // The parent is torn down first, then the SDK ad is released, if one was created.
            super.destroy();
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser info JSON.
    protected JSONObject reflectAdInfo() throws Throwable {
        
            // The first field is read from the grandparent of the ad's runtime class, so it must
            // be declared there. Each later hop reads from the previous object's own class. If
            // interstitialAd or any intermediate value is null, this throws a
            // NullPointerException.
            Object o1 = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o2 = ReflectUtil.getFieldValue(o1, o1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o3 = ReflectUtil.getFieldValue(o2, o2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o4 = ReflectUtil.getFieldValue(o3, o3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o5 = ReflectUtil.getFieldValue(o4, o4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o6 = ReflectUtil.getFieldValue(o5, o5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The last field is read from the superclass of the sixth object and cast, so a value
            // that is not a JSONObject throws a ClassCastException.
            return (JSONObject) ReflectUtil.getFieldValue(o6, o6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }
}
