/*
 * Adapts a KsNativeAd to the AbstractAdHolder contract by reading its text, icon, images, material
 * type and video view, and by wiring its click and show callbacks. The inherited adData field
 * holds the wrapped ad and is read by nearly every method. Binding goes through onBindClickViews:
 * it registers the views with the SDK, and the SDK's listener calls reportClick and reportShow on
 * this holder. onBindClickView only reaches onBindClickViews when a reflective check on
 * AbstractAdHolder fails. getImageUrls caches its result in the inherited keys field after the
 * first call.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdAdapter extends AbstractAdHolder<KsNativeAd> {

    public KsNativeAdAdapter(KsNativeAd ksNativeAd, IAdListener listener) {
        super(ksNativeAd, listener);
    }

    @Override
    protected void onBindClickView(ViewGroup root, View clickView) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportBind = false;
        try {
            // A lookup that finds the method leaves supportBind true, and this method then binds
            // nothing. Any other exception than NoSuchMethodException escapes to the caller.
            AbstractAdHolder.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            supportBind = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!supportBind) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single click view in a one-element list, so both paths share the
            // registration logic in onBindClickViews.
            List<View> list = new ArrayList<>();
            list.add(clickView);
            onBindClickViews(root, list);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindClickViews(ViewGroup root, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        if(adData != null && clickViews != null && clickViews.size() > 0){
            ViewGroup parentView;
            // A non-null root always wins. The first click view is only looked at when no root was
            // given.
            if(root != null){
                parentView = root;
            } else {
                //没有根节点 取第一个View（或其父View）作为根节点
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup){
                    parentView = (ViewGroup) firstView;
                } else if(firstView.getParent() != null) {
                    parentView = (ViewGroup) firstView.getParent();
                } else {
                    // With a lone view that has no parent, null is passed as the parent to the
                    // SDK.
                    parentView = null;
                }
            }
            // A new listener is registered on each call. Its callbacks feed the holder's reporting
            // methods, so clicks and impressions are counted only once views have been bound here.
            adData.registerViewForInteraction(parentView, clickViews, new KsNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Ignores the clicked view and the ad passed in, and reports against this
                    // holder's own ad.
                    reportClick();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088832L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    reportShow();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088833L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088833L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088834L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1695363088834L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInit() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int sceneadsdk_kuaishow_ks_ad_tag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the SDK's app name as the title, so the ad description is used only by
        // getDescription.
        String appName = adData.getAppName();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the list once and reuses it afterwards. With two images the result holds their
        // two URLs in the SDK's order. A null image list caches an empty list, which later calls
        // return without asking adData again.
        if(keys == null){
            keys = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    keys.add(image.getImageUrl());
                }
            }
        }
        // Returns the cached list itself, so any change a caller makes to it is seen by every
        // later call.
        List<String> list = keys;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088834L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String actionDescription = adData.getActionDescription();
        // TextUtils.isEmpty covers both null and "", so either one falls back to the fixed text
        // below.
        if(TextUtils.isEmpty(actionDescription)){
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088835L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    @Override
    public boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only material type 1 counts as video, and any other value gives false.
        boolean z = adData.getMaterialType() == 1;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088835L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String adSource = adData.getAdSource();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088835L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getAdLogo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed for every ad and never read from adData.
        String adLogo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogo;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new configuration and a new video view are made on each call, so callers should keep
        // the returned view rather than call again.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        // The video starts muted.
        videoPlayConfig.setVideoSoundEnable(false);
        KsNativeAdAdapter result = this;
        // Uses the context from AdCoreContext, not the context of any container the view will be
        // placed in.
        View videoView = result.adData.getVideoView(AdCoreContext.getContext(), videoPlayConfig);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Only returns the wrapped ad; it changes no state and sends no report. KsNativeAdAdapter.this
     * is the same object as this here.
     */
    public KsNativeAd notifyClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = KsNativeAdAdapter.this.adData;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363088836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

}
