/*
 * Loads, renders and places one native express banner ad from the TTAdSdk library, and supplies
 * the bid token and advertiser data that the inherited bidding flow asks for. startLoad builds an
 * AdSlot sized to the banner container and requests one ad. It keeps the first ad returned and
 * calls render; only a successful render stores the view and its pixel size and reports
 * onAdLoaded. doShow then re-attaches the listeners, sets the dislike callback and puts the
 * rendered view into a centered wrapper inside the container, so it adds nothing until a render
 * has succeeded. A load error, an empty result or a render failure each hand over to loadNext, and
 * destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Banner loader whose state moves from load to render to show; every SDK callback reports through
 * the inherited adListener and loadNext.
 */
public class TTBannerAd extends CsjBiddingLoader {

    /**
     * First ad from the most recent load; null before any load and after destroy, and read by
     * doShow, the dislike callback and the reflection lookup.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess, so it stays null when rendering fails or has not finished yet.
     */
    private View adView;
    /**
     * Rendered size in pixels, converted from the dp size the SDK reports; both stay 0 until a
     * render succeeds.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * Kept as a field so doShow can attach the same listener instance again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public TTBannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns null when no ad has loaded; reflection errors are not caught here and reach the
        // caller as a Throwable.
        JSONObject info = getMediaExtraInfo2();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // Built from the same slot settings as a real load, so a bidAdm that is already set is
        // included in the token request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        // The request is asynchronous: startLoad returns at once, and the results arrive in the
        // listener below.
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The failure statistic joins the SDK code and message, then loadNext moves on to
                // the next source in the chain.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088939L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty list counts as no fill: it goes straight to loadNext without
                // recording a failure statistic.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long loadElapsed = System.currentTimeMillis() - loadStartTime;
                    if (loadElapsed > 1695363088939L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches the slot's ad count of 1.
                expressAd = list.get(0);

                applyRequestIds(expressAd.getMediaExtraInfo());

                // Ties download progress to this loader; doShow sets a new listener of the same
                // kind again before display.
                expressAd.setDownloadListener(new DownloadStatusListener(TTBannerAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088939L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088939L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure after a successful load also falls back to loadNext, so
                        // onAdLoaded is never reported for this ad.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088939L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        adView = view;
                        // The SDK reports dp; the pixel values are what doShow uses for the view's
                        // layout params.
                        expressWidth = UnitConverter.dpToPx(width);
                        expressHeight = UnitConverter.dpToPx(height);
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Loaded is reported only after rendering, not when the list arrives,
                            // so listeners never see a loaded ad without a view.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363088939L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1695363088939L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        // Falls back to 320 dp when there are no params, no container, or the container is not yet
        // laid out, because getWidth returns 0 before layout. Example: a 1080 px container with 24
        // px padding on each side gives 1032 px, which pxToDp then converts. If the padding is
        // larger than the width, the result is not positive and 320 is kept.
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                expressWidth = UnitConverter.pxToDp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);
        // A non-empty bidAdm makes this load serve the ad that won the bid instead of a normal
        // request.
        if (!TextUtils.isEmpty(bidAdm)) builder.withBid(bidAdm);
        // Runs after the fixed settings, so any builder values it sets are the ones that get
        // built.
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without an activity there is nothing to attach the dislike dialog or the wrapper layout
        // to, so it logs and returns with no state change.
        if (activity == null) {
            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363088940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listeners are set again just before display, and the dislike callback needs the
        // activity, so it can only be set here.
        if (expressAd != null) {
            expressAd.setDownloadListener(new DownloadStatusListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();
                    // destroy may have nulled expressAd before the user picks a dislike reason;
                    // the check keeps the removal from running on a cleared ad.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088939L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088939L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088939L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The parent check stops a second doShow from adding a view that is already attached.
        // Without a container, the listeners are still set but nothing is placed.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Each successful call adds a new wrapper that fills the container's width, wraps its
            // content in height and centers the ad inside it.
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout adContainer = new FrameLayout(activity);
            containerLayoutParams.gravity = Gravity.CENTER;
            container.addView(adContainer, containerLayoutParams);

            // Use the rendered size when known, otherwise let the view size itself
            if (expressWidth > 0 && expressHeight > 0) {
                // The exact pixel size from the render keeps the wrapper from stretching the ad to
                // the container's width.
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                adLayoutParams.gravity = Gravity.CENTER;
                adContainer.addView(adView, adLayoutParams);
            } else {
                adContainer.addView(adView);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra JSON via reflection on the SDK's implementation class
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long startTime = System.currentTimeMillis();
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363088940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // getDeclaredField only sees fields declared on the exact class it is given, so the lookup
        // class is chosen first. It starts from the superclass, but switches to the concrete class
        // when the superclass's first interface is TTNativeExpressAd. A wrong choice throws
        // NoSuchFieldException to the caller.
        Class<?>[] classes = expressAd.getClass().getSuperclass().getInterfaces();
        Class<?> clz = expressAd.getClass().getSuperclass();
        if (classes != null && classes.length > 0) {
            Class<?> parent = classes[0];
            if (parent == TTNativeExpressAd.class) {
                clz = expressAd.getClass();
            }
        }
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access has to be enabled before reading it.
        field.setAccessible(true);
        Object valueObj = field.get(expressAd);
        // Calls a no-argument method on the object held in that field. A null field value throws
        // NullPointerException, and a result that is not a JSONObject throws ClassCastException;
        // neither is caught.
        Method method = valueObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(valueObj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent cleanup runs first; then the SDK ad is released and cleared, so later doShow
        // or reflection calls see no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
