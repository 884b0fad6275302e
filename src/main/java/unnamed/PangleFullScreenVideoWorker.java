/*
 * Loads and shows a full-screen video ad through TTAdSdk, on top of the bidding base loader.
 * startLoad builds an AdSlot and asks the SDK for an ad. On success, the callback stores the ad
 * and a new interaction listener in fields and then reports onAdLoaded. doShow later attaches both
 * again and shows the ad on an activity, so it needs a successful load first or it does nothing.
 * getBidToken and the load use the same buildAdSlot settings, and the stored ad is also read by
 * reflection for advertiser information.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PangleFullScreenVideoWorker extends CsjBiddingLoader {
    /**
     * Set only in onFullScreenVideoAdLoad. Until a load succeeds it is null, so doShow skips
     * showing and getAdvertiserInfoJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Created once per successful load and kept so that doShow can attach the same listener again
     * just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getAdvertiserInfoJson and passes through anything it throws. Callers must
     * handle failure when no ad has loaded or the reflective lookup fails.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long cost = System.currentTimeMillis();
        Object object = getAdvertiserInfoJson();
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088950L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Hands every argument to the bidding base. No ad state is set here; both fields stay null
     * until the load callback fills them.
     */
    public PangleFullScreenVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long cost = System.currentTimeMillis();
        // Builds the same slot that startLoad uses, so the current bidAdm and CSJ parameters are
        // included in the token request. The last two arguments go straight to the SDK.
        String value = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    protected void startLoad() {
        long cost = System.currentTimeMillis();
        AdSlot mAdSlot = buildAdSlot();

        TTAdNative mTTAdNative = createAdNative2();
        // The request is asynchronous. startLoad returns at once, and the result arrives through
        // exactly one of onError or onFullScreenVideoAdLoad.
        mTTAdNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long cost = System.currentTimeMillis();
                // Logs the scene id, position id, SDK error code and message in one line.
                AppLogger.logError(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Hands off to the next source via loadNext before recording the failure
                // statistic. adListener.onAdLoaded is not called on this path.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                cost = System.currentTimeMillis() - cost;
                if (cost > 1695363088949L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long cost = System.currentTimeMillis();
                // Logs only. No listener is told that caching finished, so callers learn readiness
                // from onAdLoaded alone.
                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                cost = System.currentTimeMillis() - cost;
                if (cost > 1695363088949L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long cost = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before applyRequestIds, because that call reads its media extra
                // info.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The download listener is bound to this worker. doShow replaces it with a fresh
                // one bound the same way.
                fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(PangleFullScreenVideoWorker.this));

                // Each callback forwards one SDK event to adListener and checks it for null,
                // because the listener passed at construction may be absent.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long cost = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params, and an empty string is used when params
                        // is null. It is shown as soon as the ad appears.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        cost = System.currentTimeMillis() - cost;
                        if (cost > 1695363088949L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long cost = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        cost = System.currentTimeMillis() - cost;
                        if (cost > 1695363088949L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long cost = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, even after a
                            // skip. Listeners therefore cannot tell from these calls alone whether
                            // the video was watched to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on completion, so a fully watched
                        // video calls hideTips twice.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        cost = System.currentTimeMillis() - cost;
                        if (cost > 1695363088949L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long cost = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides tips when playback ends, before the user closes the ad.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        cost = System.currentTimeMillis() - cost;
                        if (cost > 1695363088949L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long cost = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        cost = System.currentTimeMillis() - cost;
                        if (cost > 1695363088949L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows right
                // after loading already has event forwarding in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                cost = System.currentTimeMillis() - cost;
                if (cost > 1695363088949L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long cost = System.currentTimeMillis();
                cost = System.currentTimeMillis() - cost;
                if (cost > 1695363088949L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        long cost = System.currentTimeMillis();
        // Fixed settings: a 500 by 500 accepted express size, deep-link support and orientation 1,
        // with positionId as the code id.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // With a bid response present, the slot carries it via withBid. An empty or null bidAdm
        // makes TextUtils.isEmpty true and builds a plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the fixed settings and before build, so whatever it sets ends up in the same
        // slot.
        applyCsjParams(builder);
        AdSlot slot = builder.build();
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected boolean isVideo() {
        long cost = System.currentTimeMillis();
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, marking this source as video to the base class.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long cost = System.currentTimeMillis();
        // Showing needs both a loaded ad and an activity. If either is missing, the method returns
        // without showing and without notifying any listener.
        if (fullScreenVideoAd != null && null != activity) {
            // The download and interaction listeners are attached again before showing, so the
            // events of this show reach this worker and adListener.
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null scene description.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long cost = System.currentTimeMillis();
        // Reports the REWARD_VIDEO source type to the framework for this worker.
        AdSourceType temp = AdSourceType.REWARD_VIDEO;
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    // Reads the advertiser info from the SDK's ad object via reflection.
    protected JSONObject getAdvertiserInfoJson() throws Throwable {
        long cost = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class, not its superclasses. A missing
        // field throws NoSuchFieldException, and a null fullScreenVideoAd throws
        // NullPointerException here.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Makes a private field readable; without this, field.get throws IllegalAccessException.
        field.setAccessible(true);
        Object object = field.get(fullScreenVideoAd);
        // Looks up a method with no parameters declared directly on the field value's class. A
        // null field value makes this line throw NullPointerException.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Exceptions inside the invoked method come back wrapped in InvocationTargetException. A
        // non-JSONObject return throws ClassCastException at this cast.
        JSONObject result = (JSONObject) method.invoke(object);
        cost = System.currentTimeMillis() - cost;
        if (cost > 1695363088950L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
