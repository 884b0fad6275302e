/*
 * Loads and shows a full-screen video ad through the TTAdSdk library as a bidding loader subclass.
 * getBidToken and startLoad both build their request with createAdSlot, so a stored bidAdm string
 * is attached to either one. When a load succeeds, the callback stores the ad and an interaction
 * listener in fields, and doShow later reads both fields again to display the ad. The listener
 * forwards show, finish, skip, close and click events to adListener and shows or hides the video
 * tips overlay. getAdvertisersInformation reads JSON out of the loaded ad by reflection, so it
 * needs a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullVideoAdWorker extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs. While it is null, doShow does nothing and
     * getMediaExtraJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built again on each successful load and attached twice: once in the load callback and again
     * by doShow just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    /**
     * Returns the reflected JSON from getMediaExtraJson, and any reflection or null-pointer
     * failure from that call reaches the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    /**
     * Passes every argument to CsjBiddingLoader unchanged and sets up nothing of its own.
     */
    public FullVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigType) {
        super(context, source, positionConfigItem, adListener, params, adConfigType);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The slot comes from createAdSlot, so the token request carries the same code id, size,
        // orientation and bid data as a real load.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot mAdSlot = createAdSlot();
        // The request is asynchronous, so this method returns before any callback below runs. The
        // result arrives through onError or onFullScreenVideoAdLoad.
        createAdNative2().loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, "" + toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure, the next source is started with loadNext first, and only after that
                // is the code and message recorded through loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088946L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // This overload only logs. The overload that takes the ad object does nothing at
                // all.
                AppLogger.logInfo(AD_LOG_TAG, "" + toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088946L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //视频广告素材加载到内存的回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, "" + toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before applyRequestIds runs, and that call reads the ad's media
                // extra info. getMediaExtraJson and doShow also depend on this field.
                fullScreenAd = ad;
                applyRequestIds(fullScreenAd.getMediaExtraInfo());

                // The download listener holds this worker, so the ad's download events reach the
                // worker and not the anonymous callback.
                fullScreenAd.setDownloadListener(new DownloadStatusListener(FullVideoAdWorker.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Every forward to adListener is guarded because the listener may be null.
                        // In that case the events are only logged.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null, an empty string is shown as the tips text.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088946L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips are dismissed on completion and again on close. A skipped video
                        // still clears them when it closes, because onSkippedVideo itself does not
                        // dismiss them.
                        VideoTipsController.getInstance(application).dismissVideoTips();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088946L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088946L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Each close reports onRewardFinish before onAdClosed, whether the
                            // video was watched to the end or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(application).dismissVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088946L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频广告的点击回调
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088946L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                //设置广告互动监听回调
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded is reported only after the ad, the request ids and both listeners are
                // in place, so a caller may call show right away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1695363088946L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // This overload takes the cached ad but neither stores nor reports it. A cache
                // notification has no effect on the loaded state.
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088946L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request used for both bidding tokens and loads. It uses a fixed 500 by 500
     * express size, orientation 1 and deep-link support.
     */
    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        float width = 500;
        float height = 500;

        int orientation = 1;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(width, height)
                .setSupportDeepLink(true)
                .setOrientation(orientation);
        // TextUtils.isEmpty is true for both null and "", so the bid data is attached only when
        // bidAdm holds text. Otherwise a plain, non-bidding request is built.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // applyCsjParams runs after the fixed settings and before build, so anything it sets on
        // the builder goes into the final slot.
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Always true, which marks this worker as a video source for the base class.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad has loaded or the activity is null, nothing is shown and no callback fires. The
        // caller gets no signal either way.
        if (fullScreenAd != null && activity != null) {

            // Both listeners are attached again right before showing, so the shown ad reports to
            // this worker and to the listener built at load time.
            fullScreenAd.setDownloadListener(new DownloadStatusListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene constant, with null passed as the
            // third argument.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This worker always reports the FULL_VIDEO source type.
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Reads an internal field of the loaded ad by reflection and returns the JSON object
     * produced by calling a method on its value.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class of the ad, not its superclasses. If the
        // field is missing, a NoSuchFieldException reaches the caller.
        Field declaredField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Access checks are turned off so that a non-public field can be read.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenAd);
        // A declared method that takes no arguments is looked up on the runtime class of the
        // field's value. If that value is null, a NullPointerException is thrown here.
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws a ClassCastException if the method returns anything other than a
        // JSONObject. A null return passes through the cast as null.
        JSONObject extraJson = (JSONObject) jsonMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088947L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }
}
