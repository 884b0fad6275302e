/*
 * Loads one native express ad from the com.qq.e SDK at the width of the banner container and later
 * shows it inside that container. startLoad builds a listener whose callbacks fill the shared
 * nativeExpressView field and pass load, exposure, click and close events on to adListener. When a
 * load fails or returns nothing, the callbacks fall through to loadNext. doShow, the bidding
 * reports, destroyView and extractAdInfo all work on that field, so they have nothing to act on
 * until onADLoaded has set it; extractAdInfo throws in that case instead of skipping.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewReleaseHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends GdtRewardVideoLoader {
    /**
     * Set only in onADLoaded, to the first view in the returned list, and null until a load
     * succeeds; doShow, both bidding reports and destroyView check it for null before use.
     */
    private NativeExpressADView nativeExpressView;

    public NativeExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Creates the callback object first, then picks a context and a width, and requests one ad.
     * Results arrive later through the listener, not from this method.
     */
    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendTrackingRequest("", 0, BiddingCode.CODE_3);
                // Hands off to the next source before recording the failure; the fail stat joins
                // the SDK error code and error message around a separator.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list also hands off to loadNext, but unlike onNoAD this path
                // sends no tracking request and records no fail stat.
                if (list != null && !list.isEmpty()) {
                    // loadAD(1) below asks for a single ad, so only the first view is kept and any
                    // others are ignored.
                    nativeExpressView = list.get(0);
                    AdData adData = nativeExpressView.getBoundData();
                    // Price comes from the bound data when there is any; if getBoundData returns
                    // null, the eCPM is left unset while the load still counts as a success.
                    if (adData != null) {
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyPlacementRequestId(nativeExpressView.getExtraInfo());
                    // loadSucceed is set before adListener.onAdLoaded is called, so the flag is
                    // already true inside that callback.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                // A render failure is only logged: it neither calls loadNext nor informs
                // adListener, so a loaded ad that fails to render still counts as loaded.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                // Exposure is what reaches adListener as onAdShowed, so "showed" follows the SDK's
                // impression rather than the call to doShow.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                // Leaving the application is only logged and is not forwarded to adListener.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeUse = System.currentTimeMillis() - startTime;
                if (timeUse > 1695363089105L) {
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        // getActivity may return null, and the application context is used instead. Both are
        // ContextWrappers, which is why the variable has that type.
        ContextWrapper context = getActivity();
        if (context == null) {
            context = application;
        }

        NativeExpressAD nativeExpressAD;
        // The 320 dp default is kept when params or the container is missing, or the container's
        // inner width is not positive, e.g. before layout. Example: a 1080 px container with 24 px
        // padding on each side leaves 1032 px, which px2dp turns into 344 dp at density 3.0.
        int widthDp = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int width = bannerContainer.getWidth()
                    - bannerContainer.getPaddingLeft()
                    - bannerContainer.getPaddingRight();
            if (width > 0) {
                widthDp = SizeUtils.px2dp(width);
            }
        }
        // A non-empty bid selects the constructor that takes the bid token; an empty or null bid
        // uses the plain one. Both request auto height at the computed width.
        if (TextUtils.isEmpty(bid)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(widthDp, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(widthDp, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, bid);
        }
        // Video options are set before loadAD so they apply to this request; autoplay is given
        // policy 0 and plays muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
        // The elapsed time is printed only when it exceeds the fixed threshold constant; the same
        // check closes every method here.
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Any null link along the chain, or any missing field, ends in an exception that the throws
     * clause passes on. If nativeExpressView is still null, the first getClass call throws a
     * NullPointerException.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks the SDK's internal fields by reflection down to the ad's JSON data
        NativeExpressADView view = nativeExpressView;
        Object optBase = ReflectUtil.getFieldValue(view, view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object appDownloadPlugin = ReflectUtil.getFieldValue(optBase, optBase.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeExpressADData2 = ReflectUtil.getFieldValue(appDownloadPlugin, appDownloadPlugin.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last lookup uses the superclass of the third object's class rather than its runtime
        // class. The result is cast to JSONObject, so a value of any other type throws
        // ClassCastException.
        JSONObject itsJO = (JSONObject) ReflectUtil.getFieldValue(nativeExpressADData2, nativeExpressADData2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itsJO;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The getParent() check makes a repeat call a no-op once the view is attached, so the view
        // is never added to a second wrapper.
        if (nativeExpressView != null && nativeExpressView.getParent() == null && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // render() is requested before the view is attached; the render callbacks above
                // only log the outcome.
                nativeExpressView.render();
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A new FrameLayout wrapper fills the container's width at wrap-content height and
                // is centred. The ad inside keeps its own wrap-content size and is centred within
                // the wrapper.
                FrameLayout adContainer = new FrameLayout(activity);
                containerLayoutParams.gravity = Gravity.CENTER;
                bannerContainer.addView(adContainer, containerLayoutParams);
                FrameLayout.LayoutParams nativeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nativeLayoutParams.gravity = Gravity.CENTER;
                adContainer.addView(nativeExpressView, nativeLayoutParams);
                // The wrapper and the ad view are handed to the release helper together with
                // destroyView as the action to run, so this class does not destroy the view
                // itself.
                AdViewReleaseHelper.bind(adContainer, nativeExpressView, () -> destroyView());
            }
        }
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        // Sends winningPrice to the SDK as a win notice; nothing is sent if no ad was loaded.
        if (nativeExpressView != null) {
            nativeExpressView.sendWinNotification(winningPrice);

        }
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String winnerExt, int priceInFen) {
        long startTime = System.currentTimeMillis();
        // Logs the source type, position id, winner info and price, then sends a loss notice with
        // priceInFen, the fixed value 1 and winnerExt. Nothing happens if no ad was loaded.
        if (nativeExpressView != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerExt
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceInFen);
            nativeExpressView.sendLossNotification(priceInFen, 1, winnerExt);
        }
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the JSON from extractAdInfo unchanged, so this method throws in exactly the same
        // cases.
        Object obj = extractAdInfo();
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    private void destroyView() {
        long startTime = System.currentTimeMillis();
        // Runs as the release action bound in doShow; if no ad was loaded, it does nothing.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
        }
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Always true: this loader reports its own eCPM, which onADLoaded reads from the bound ad
        // data.
        boolean result = true;
        long timeUse = System.currentTimeMillis() - startTime;
        if (timeUse > 1695363089105L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
