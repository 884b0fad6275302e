/*
 * Loads and shows a full-screen video ad through the TTAdSdk bidding loader base class, and passes
 * the ad's lifecycle events on to the shared IAdListener. startLoad sends an asynchronous request.
 * On success it stores the ad, records request ids from its media extra info, attaches a download
 * listener and an interaction listener, and then reports onAdLoaded. On failure it hands over to
 * the next source with loadNext and records the failure. doShow, getAdvertisersInformation and
 * destroy all act on the ad stored by that success callback, so they are meaningful only after a
 * load has finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy; while it is null doShow does
     * nothing and getMediaInfoJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same instance again; it
     * stays null until the first successful load, and destroy does not clear it.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the base loader; this class sets none of its own state here.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests a token for the same slot that startLoad builds, so the bid and the later load
        // describe the same placement; the flag and the 8 are passed as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The load is asynchronous: startLoad returns before any callback runs, so the ad field is
        // still unset when this method ends.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves the chain on to the next source first and only then records the error code
                // and message as the failure reason.
                FullScreenVideoAdWorker.this.loadNext();
                FullScreenVideoAdWorker.this.loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1695363088948L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored in the field before the next two lines, because both of them read the ad
                // back through the field.
                FullScreenVideoAdWorker.this.fullScreenVideoAd = ad;
                FullScreenVideoAdWorker.this.applyRequestIds(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                // A new download listener is attached here and again in doShow, so each show gets
                // a fresh one.
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(FullScreenVideoAdWorker.this));
                // Maps each SDK interaction event to an IAdListener call; every callback checks
                // adListener for null first, so a worker without a listener still updates the tips
                // overlay.
                FullScreenVideoAdWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so the tips controller
                        // always receives a non-null value.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long currentTimeMillis4 = System.currentTimeMillis();
                        if (currentTimeMillis4 - currentTimeMillis3 > 1695363088947L) {
                            System.out.println(currentTimeMillis4 - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis();
                        if (currentTimeMillis4 - currentTimeMillis3 > 1695363088947L) {
                            System.out.println(currentTimeMillis4 - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, whether the
                            // video played to the end or was skipped, because onSkippedVideo
                            // reports no reward of its own.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden both here and in onVideoComplete, so a video that plays
                        // to the end and is then closed hides them twice.
                        VideoTipsController.getInstance(application).hideTips();
                        long currentTimeMillis4 = System.currentTimeMillis();
                        if (currentTimeMillis4 - currentTimeMillis3 > 1695363088947L) {
                            System.out.println(currentTimeMillis4 - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long currentTimeMillis4 = System.currentTimeMillis();
                        if (currentTimeMillis4 - currentTimeMillis3 > 1695363088947L) {
                            System.out.println(currentTimeMillis4 - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A skip only reports onSkippedVideo; the closing steps happen later,
                            // in onAdClose.
                            adListener.onSkippedVideo();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis();
                        if (currentTimeMillis4 - currentTimeMillis3 > 1695363088947L) {
                            System.out.println(currentTimeMillis4 - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started from inside
                // that callback still delivers its events.
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);
                if (FullScreenVideoAdWorker.this.adListener != null) {
                    // Reported last, after the ad, its request ids and both listeners are in
                    // place.
                    FullScreenVideoAdWorker.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1695363088948L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1695363088948L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1695363088948L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Skipped when there is no loaded ad or no activity, and then no callback fires at all.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(this));
            // Re-attaches the listener kept from the load, so events from this show reach the same
            // IAdListener callbacks.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown with the GAME_GIFT_BONUS scene and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base cleanup runs first, then the ad reference is dropped; a later doShow then does
        // nothing until another load succeeds.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports INTERACTION as the source type.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the ad's internal JSON data via reflection
    protected JSONObject getMediaInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField searches only the ad's exact runtime class, not its superclasses, and
        // throws NoSuchFieldException if no field of that name exists; a null ad throws a
        // NullPointerException here.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field may be private; without it the get call below would throw an
        // IllegalAccessException.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // Calls a declared no-argument method on the field's value and casts the result; a missing
        // method, a null field value or a result of another type throws, and the exception reaches
        // the caller unhandled.
        JSONObject jSONObject = (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the reflected JSON unchanged, and any exception from the lookup passes through
        // to the caller.
        JSONObject mediaInfoJson = getMediaInfoJson();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1695363088948L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaInfoJson;
    }

}
