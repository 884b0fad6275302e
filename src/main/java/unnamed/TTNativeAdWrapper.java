/*
 * Adapts a TTNativeAd to the AbstractAdHolder contract. The accessors read title, description,
 * icon, images, button text, source, ad view and slot id from adData, and fall back to fixed or
 * empty values where data is missing. Click binding ends in onBindClickViews, which attaches a
 * DownloadStatusListener built from adLoader and registers the views with the ad. The ad's click
 * and show callbacks are then routed to reportClick and reportShow. Image URLs are cached in the
 * inherited keys list after the first request.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTNativeAdWrapper extends AbstractAdHolder<TTNativeAd> {

    /**
     * Set by the constructor and wrapped in a new DownloadStatusListener each time click views are
     * registered.
     */
    private AdLoader adLoader;

    public TTNativeAdWrapper(TTNativeAd ad, IAdListener adListener, AdLoader adLoader) {
        super(ad, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public void onBindClickView(ViewGroup container, View view) {
        long startTime1 = System.currentTimeMillis();
        // Bind through the list-based method only when the base class does not declare it
        boolean hasMethodOnBindClickViews = true;
        // getDeclaredMethod searches only methods declared directly on AbstractAdHolder with a
        // (ViewGroup, List) signature; a match inherited from a superclass is not found.
        try {
            AbstractAdHolder.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // A failed lookup is the only thing that clears the flag; when the lookup succeeds,
            // this method binds nothing itself.
            hasMethodOnBindClickViews = false;
        }
        if (!hasMethodOnBindClickViews) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a one-element list, so both entry points share one
            // registration path.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            onBindClickViews(container, clickViews);
        }
        long costs1 = System.currentTimeMillis() - startTime1;
        if (costs1 > 1695363088931L) {
            System.out.println(costs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindClickViews(ViewGroup container, List<View> clickViews) {
        long startTime1 = System.currentTimeMillis();
        // Registration is skipped without error when adData is null or the click list is null or
        // empty.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // A null container is taken from the first click view: the view itself if it is a
            // ViewGroup, otherwise its parent. If the view has no parent, container stays null.
            if (container == null) {
                View v = clickViews.get(0);
                if (v instanceof ViewGroup) {
                    container = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    // The parent is cast directly, so it must be a ViewGroup or the cast throws
                    // ClassCastException.
                    container = (ViewGroup) v.getParent();
                }
            }
            // Two independent copies hold the same views, so every view is registered both as a
            // click view and as a creative click view. Later edits to the caller's list do not
            // affect what was registered.
            List<View> creativeClickViews = new ArrayList<>(clickViews);
            List<View> allClickViews = new ArrayList<>(clickViews);
            // Every bind installs a fresh listener, replacing any listener set on the same ad by
            // an earlier bind.
            adData.setDownloadListener(new DownloadStatusListener(adLoader));
            adData.registerViewForInteraction(container, allClickViews, creativeClickViews, new TTNativeAd.AdInteractionListener() {
                // Normal and creative clicks both go to reportClick, so the two kinds are not told
                // apart when reporting.
                @Override
                public void onAdClicked(View view, TTNativeAd adData) {
                    long startTime = System.currentTimeMillis();
                    reportClick();
                    long costs = System.currentTimeMillis() - startTime;
                    if (costs > 1695363088930L) {
                        System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd adData) {
                    long startTime = System.currentTimeMillis();
                    reportClick();
                    long costs = System.currentTimeMillis() - startTime;
                    if (costs > 1695363088930L) {
                        System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Show reporting depends on the ad's own show callback, not on binding having
                // happened.
                @Override
                public void onAdShow(TTNativeAd adData) {
                    long startTime = System.currentTimeMillis();
                    reportShow();
                    long costs = System.currentTimeMillis() - startTime;
                    if (costs > 1695363088930L) {
                        System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long costs1 = System.currentTimeMillis() - startTime1;
        if (costs1 > 1695363088931L) {
            System.out.println(costs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInit() {
        long startTime = System.currentTimeMillis();
        // Catching Exception also covers a null adData, because the NullPointerException is
        // swallowed too; onInit therefore never throws from this call.
        try {
            adData.destroy();
        } catch (Exception e) {
            // ignore
        }
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Returns a drawable resource id from this module's R class, not a layout resource.
        int layoutId = R.drawable.sceneadsdk_module_csj_ad_tag;
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDescription();
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        TTImage ttImage = adData.getIcon();
        // Returns null when the ad has no icon image.
        if (ttImage != null) {
            String url = ttImage.getImageUrl();
            long costs = System.currentTimeMillis() - startTime;
            if (costs > 1695363088931L) {
                System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // keys acts as a lazy cache: it is filled on the first call and the same list instance is
        // returned afterward. A null image list still caches an empty list, so later calls never
        // query the ad again.
        if (keys == null) {
            keys = new ArrayList<>();
            List<TTImage> ttImages = adData.getImageList();
            if (ttImages != null) {
                for (TTImage ttImage : ttImages) {
                    keys.add(ttImage.getImageUrl());
                }
            }
        }
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText = adData.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either case gets the fixed fallback
        // label.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Only image mode 5 counts as video; every other mode returns false.
        boolean b = adData.getImageMode() == 5;
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String adSource = adData.getSource();
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        // The logo is a fixed value from StringDecoder and is never read from the ad.
        String adLogo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogo;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = adData.getAdView();
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public String getAdSlotId() {
        long startTime = System.currentTimeMillis();
        // Starting from "" means a null extra-info map yields an empty slot id.
        String uuid = "";
        Map<String, Object> params = adData.getMediaExtraInfo();
        if (params != null) {
            try {
                // A missing entry gives a null obj, and the call on it throws
                // NullPointerException; an entry of another type throws ClassCastException. The
                // catch turns both into "".
                JSONObject obj = (JSONObject) params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" for an absent field, so an empty result cannot tell a
                // missing field apart from a failed read.
                uuid = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                uuid = "";
            }
        }
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363088931L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uuid;
    }
}
