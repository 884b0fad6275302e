/*
 * Wraps a Baidu NativeResponse (adData) as an AbstractAdHolder. The text, icon and image getters
 * read straight from the response, and getAdView builds a video view only for responses that have
 * a video URL and a positive duration. onBindClickViews registers the click views with the
 * response, and its listener sends events back: a click calls reportClick, and an exposure records
 * the impression on the resolved root view before calling reportShow. onBindClickView handles a
 * single view and passes it on to onBindClickViews. The image URL list and the video view are
 * built once and cached in fields, so later reads reuse them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AbstractAdHolder<NativeResponse> {

    /**
     * Used only to build the XNativeView in getAdView; getButtonText reads its resources through
     * AdCoreContext instead.
     */
    private final Context context;
    /**
     * Created lazily by getAdView and reused on every later call, so one response renders into a
     * single view instance.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context,  NativeResponse responseObject, IAdListener listener){
        super(responseObject, listener);
        this.context = context;
    }

    /**
     * Uses reflection to look for a method declared directly on AbstractAdHolder that takes
     * (ViewGroup, List). getDeclaredMethod either returns non-null or throws, so oldApi is true
     * exactly when that method is found. Only when the lookup throws is the single view wrapped in
     * a one-element list and handed to onBindClickViews; when the lookup succeeds, nothing is
     * bound here.
     */
    @Override
    protected void onBindClickView(ViewGroup container, View clickView) {
        long currentTime = System.currentTimeMillis();
        boolean oldApi = false;
        try {
            oldApi = AbstractAdHolder.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Class<?>[]{ViewGroup.class, List.class}) != null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!oldApi) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickView);
            this.onBindClickViews(container, clickableViews);

        }

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Does nothing unless adData is set and at least one click view is given. When the container
     * is null, the root becomes the first click view if it is a ViewGroup, otherwise that view's
     * parent. If that view has no parent either, parent stays null and null is still passed to
     * registerViewForInteraction.
     */
    @Override
    protected void onBindClickViews(ViewGroup container, List<View> clickViews) {
        long currentTime = System.currentTimeMillis();

        if(adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup parent = container;
            if (parent == null) {
                View child = clickViews.get(0);
                if(child instanceof ViewGroup) {
                    parent = (ViewGroup)child;
                } else if(child.getParent() != null) {
                    parent = (ViewGroup) child.getParent();
                }
            }
            // parent is reassigned above, so it is not effectively final and the anonymous
            // listener cannot capture it; this copy gives the exposure callback the same root
            // view.
            View finalHolder = parent;
            // Only onAdClick and onADExposed feed the holder's reporting; the other callbacks log
            // at most.
            adData.registerViewForInteraction(parent, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long currentTime = System.currentTimeMillis();

                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportClick();

                    long currentTime2 = System.currentTimeMillis();

                    if(currentTime2 - currentTime > 1695363089031L) {

                        System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }

                @Override
                public void onAdUnionClick() {
                    long currentTime = System.currentTimeMillis();

                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long currentTime2 = System.currentTimeMillis();

                    if(currentTime2 - currentTime > 1695363089031L) {

                        System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }

                @Override
                public void onADExposed() {
                    long currentTime = System.currentTimeMillis();

                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the root view resolved above, and only
                    // then is reportShow called.
                    adData.recordImpression(finalHolder);
                    reportShow();

                    long currentTime2 = System.currentTimeMillis();

                    if(currentTime2 - currentTime > 1695363089031L) {

                        System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }

                // An exposure failure records nothing and reports nothing; the error code is
                // ignored.
                @Override
                public void onADExposureFailed(int errorCode) {
                    long currentTime = System.currentTimeMillis();

                    long currentTime2 = System.currentTimeMillis();

                    if(currentTime2 - currentTime > 1695363089031L) {

                        System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }

                @Override
                public void onADStatusChanged() {
                    long currentTime = System.currentTimeMillis();

                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long currentTime2 = System.currentTimeMillis();

                    if(currentTime2 - currentTime > 1695363089031L) {

                        System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }
            });

        }

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void onInit() {
        long currentTime = System.currentTimeMillis();

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Returns a mipmap drawable resource id, not a layout resource.
     */
    @Override
    public int getLayoutId() {
        long currentTime = System.currentTimeMillis();

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    /**
     * Returns the response's logo URL as the id, after logging it; getBaiduLogoUrl is called
     * twice, once for the log and once for the return value.
     */
    @Override
    public String getAdId() {
        long currentTime = System.currentTimeMillis();

        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adData.getBaiduLogoUrl();
    }

    @Override
    public String getTitle() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adData.getIconUrl();
    }

    /**
     * Builds the list on the first call and caches it in keys, so later calls return the same list
     * even if adData would now answer differently. A non-empty single image URL wins, and the
     * multi-picture list is then ignored. With neither available, the cached list stays empty
     * rather than null. Example: an empty image URL and two multi-picture URLs give a two-element
     * list.
     */
    @Override
    public List<String> getImageUrls() {
        long currentTime = System.currentTimeMillis();

        if(keys == null) {
            keys = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keys.add(adData.getImageUrl());
            } else if ((adData.getMultiPicUrls() != null) && (adData.getMultiPicUrls().size() > 0)) {
                keys.addAll(adData.getMultiPicUrls());
            }
        }

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return keys;
    }

    /**
     * Picks the download label when isVideo is true and the detail label otherwise, reading the
     * string through the AdCoreContext context rather than the constructor's context.
     */
    @Override
    public String getButtonText() {
        long currentTime = System.currentTimeMillis();

        int strId = isVideo()? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return AdCoreContext.getContext().getResources().getString(strId);
    }

    /**
     * True only when the action type equals 2. It does not check the video URL or duration that
     * getAdView relies on.
     */
    @Override
    public boolean isVideo() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return (adData.getAdActionType() == 2);
    }

    /**
     * The brand name serves as the displayed ad source.
     */
    @Override
    public String getAdSource() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adData.getBrandName();
    }

    @Override
    public String getAdLogo() {
        long currentTime = System.currentTimeMillis();
        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns a view only when the response has a non-empty video URL and a duration above zero;
     * otherwise it logs and returns null, so callers must handle a missing view. The view gets a 1
     * dp gray-on-black progress bar, is bound to adData and is rendered once; later calls return
     * the cached view without rendering again. Example: duration 0 with a URL present still yields
     * null.
     */
    @Override
    public View getAdView() {
        long currentTime = System.currentTimeMillis();

        View result = null;
        if(!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0){
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(adData);
                nativeView.render();
            }
            result = nativeView;

            long currentTime2 = System.currentTimeMillis();

            if(currentTime2 - currentTime > 1695363089032L) {

                System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return result;
        }
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089032L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }
}
