/*
 * Loads and shows a splash ad through the ad SDK for one configured position, and reports each
 * stage to the shared IAdListener. Both getBidToken and startLoad build the request with
 * buildAdSlot7. A load or render failure hands off to loadNext and records the error, while a
 * render success stores the ad in splashAd and fires onAdLoaded. doShow can only display anything
 * after that, placing the splash view into the params banner container. When the position is
 * configured with useIcon, doShow also wires a SplashClickEyeHelper and the shared ClickEyeManager
 * so a click-eye view can follow the splash, and the close callback and checkClickEyeState consult
 * that manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲 开屏广告.
 */
public class SplashAdWorker2 extends CsjBiddingLoader {


    /**
     * Read once from the position config in the constructor; it selects the custom slot sizing in
     * buildAdSlot7, the click-eye setup in doShow and the extra dismiss and state checks on close.
     */
    private final boolean useIcon;

    public SplashAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Asks the SDK manager for a bidding token built from the same slot that startLoad uses, so
     * the token matches the later load request.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088954L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Created in showClickEye and registered as the splash ad's click-eye listener; it holds the
     * activity, container and view that the click-eye display needs.
     */
    private SplashClickEyeHelper clickEyeHelper;
    /**
     * Starts an asynchronous splash load and returns at once; all results come back through the
     * anonymous listener, with 5000 ms passed to the SDK as the load timeout.
     */
    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot7();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone triggers nothing here; the ad is stored and reported loaded only in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Moves on to the next source first, then records the failure as the error code
                // and message joined by a decoded separator.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The ad is usable from here on: it is stored for doShow and the reflection getters,
            // and its media extra info supplies the request ids before listeners hear of the load.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Must be set before doShow runs; doShow does nothing while this is still null.
                splashAd = csjSplashAd;
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Only ads whose interaction type is 4 get a download status listener bound to
                // this worker.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new DownloadStatusListener(SplashAdWorker2.this));
                }

                // Lifecycle listener set per rendered ad; show, click and close events are
                // forwarded to adListener when one is present.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1695363088953L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1695363088953L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Every close path checks the click-eye state, then maps closeType onto the
                    // outer listener.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        checkClickEyeState();
                        // Types 2 and 4 are reported as onVideoFinish; types 1, 3 and any other
                        // value, for example 0, are reported as onAdClosed.
                        switch (closeType) {
                            case 1:
                                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;

                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        // In icon mode, a click-eye overlay that is not showing at close time is
                        // dismissed so it does not linger.
                        boolean showing = ClickEyeManager.getInstance().isShowing();
                        if (useIcon && !showing) {
                            ClickEyeManager.getInstance().dismiss();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1695363088953L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1695363088954L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000); // 超时时间 5 秒
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until the first render success and replaced on every later one; doShow,
     * getMediaExtraJson and getReflectionTarget all read it.
     */
    private CSJSplashAd splashAd;

    /**
     * Assigned only in showClickEye, so checkClickEyeState skips its showing check until a
     * click-eye display has started.
     */
    private ClickEyeManager clickEyeManager;

    /**
     * Builds the request slot. Without useIcon it defers to the inherited buildAdSlot. With
     * useIcon it starts at 1080x1920 and, if a banner container exists, uses its measured size,
     * for example 720x1280. A container not yet laid out, with width or height 0, gets the app
     * screen size instead, and a missing container keeps 1080x1920.
     */
    private AdSlot buildAdSlot7() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());//全屏
                }
            }
            // A bid response is attached only when bidAdm is non-empty, so non-bidding loads send
            // a plain slot.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Common SDK parameters are applied after the size and bid so they act on the finished
            // builder.
            applyCsjParams(builder);
            adSlot = builder
                    .build();
        } else {
            adSlot = buildAdSlot();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Diagnostic only: logs whether the click-eye manager is showing, and in debug builds shows a
     * toast when it is not. Icon mode with a null manager logs nothing.
     */
    private void checkClickEyeState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean showing = clickEyeManager.isShowing();
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + showing;
            AppLogger.logWarning(null, message);
            if (AdCoreContext.isDebug() && !showing) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identifies this worker as a splash source to the base loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    /**
     * Silently does nothing unless a rendered ad, params and a banner container all exist. The
     * activity is only used for the click-eye path.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            // The click-eye is wired after the splash view is placed in the container, using the
            // view the SDK returns for that splash.
            if (useIcon) {
                AppLogger.logWarning(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                showClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Receives the SDK's click-eye callbacks for one splash ad. The activity is held through a
     * SoftReference, so it may be cleared, and each use checks for null first.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private CSJSplashAd splashAd;
        private SoftReference<Activity> activityRef;
        private ViewGroup container;
        private View clickEyeView;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView,
                                    boolean shouldShowTTSplashAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.shouldShowAnim = shouldShowTTSplashAnim;
        }

        /**
         * Finishes the referenced activity if it has not been cleared.
         */
        private void finishActivity() {
            long currentTimeMillis = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088954L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Marks the shared manager ready before registering, so the manager state is already set
         * when the animation starts.
         */
        @Override //点睛广告准备就绪后会返回此回调.
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager.getInstance().setReadyToShow(true);
            registerClickEye(ad);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088954L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override //点睛广告点击.
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088954L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Dismisses the shared manager's display whenever the SDK closes the click-eye ad.
         */
        @Override //点睛广告被关闭.
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager manager = ClickEyeManager.getInstance();
            boolean showing = manager.isShowing();
            manager.dismiss();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088954L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Field initializers run before the constructor body, so the constructor's
         * shouldShowTTSplashAnim value always replaces this false.
         */
        private boolean shouldShowAnim = false;

        /**
         * 播放点睛动画，动画就绪后在容器中展示点睛广告。
         */
        private void registerClickEye(final CSJSplashAd ad) {
            long currentTimeMillis = System.currentTimeMillis();
            // Requires a live activity, an ad and a container; if any is missing, no click-eye is
            // shown.
            if (activityRef.get() == null || splashAd == null || container == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // With animation turned off, nothing is displayed here at all, not even the click-eye
            // view without animation.
            if (!shouldShowAnim) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1695363088954L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //显示动画
            ClickEyeManager.getInstance().show(clickEyeView, container, new ClickEyeManager.ClickEyeCallback() {
                // Progress updates are received but not acted on.
                @Override
                public void onProgress(int len) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088954L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Once the animation is ready, the SDK draws its click-eye view into the container
                // and the manager's animation overlay is removed.
                @Override
                public void onReady() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    ad.showSplashClickEyeView(container);
                    ClickEyeManager.getInstance().dismiss();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1695363088954L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088954L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Returns early if either the ad or its splash view is null. Otherwise it stores a new helper,
     * registers it as the ad's click-eye listener, and starts the shared manager on the activity
     * window's decor view.
     */
    private void showClickEye(Activity activity, CSJSplashAd splashAd, View clickView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd == null || clickView == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1695363088955L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clickEyeHelper = new SplashClickEyeHelper(activity, splashAd,
                params.getBannerContainer(), clickView, params.isShouldShowTTSplashAnim());
        // The listener is registered before the manager starts, so the ready callback has a
        // receiver.
        splashAd.setSplashClickEyeListener(clickEyeHelper);
        clickEyeManager = ClickEyeManager.getInstance();
        // Keeps the singleton in clickEyeManager so checkClickEyeState can later query it.
        clickEyeManager.show(splashAd,clickView, activity.getWindow().getDecorView());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Supplies advertiser details as the JSON read by getMediaExtraJson; any reflection failure
     * propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getMediaExtraJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reads the ad's JSON through reflection: it takes a declared field from the superclass of the
     * ad's runtime class, then calls a no-argument declared method on that field's value. splashAd
     * is dereferenced directly, so this must only run after a render success. A missing field or
     * method, a null value or a non-JSONObject result throws.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> clazz = splashAd.getClass().getSuperclass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(splashAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(obj);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Returns the current splash ad for base-class reflection, or null before any render success.
     */
    @Override
    protected Object getReflectionTarget() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd ad = splashAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088955L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
}
