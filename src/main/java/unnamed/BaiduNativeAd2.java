/*
 * Adapts a Baidu NativeResponse to the AbstractAdHolder contract. The getters read title,
 * description, icon, images, brand and action type from the wrapped adData. Click binding passes
 * the views to the SDK's registerViewForInteraction. onBindClickView may wrap one view into a list
 * and call onBindClickViews, which picks a container and registers a listener. That listener's
 * click and exposure callbacks call reportClick, recordImpression and reportShow. The image list
 * is built once and kept in the inherited keys field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends AbstractAdHolder<NativeResponse>{

    public BaiduNativeAd2(NativeResponse response, IAdListener IAdListener) {
        super(response, IAdListener);
    }

    @Override
    protected void onBindClickView(ViewGroup notUse, View clickView) {
        long r1 = System.currentTimeMillis();
        // Stays false unless the reflective lookup below succeeds, so a missing method is what
        // triggers the forwarding branch.
        boolean hasMethod =false;
        try{
            // Forward to the list variant only when the base class does not declare it
            AbstractAdHolder.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e){
            e.printStackTrace();
        }
        if (!hasMethod) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a one-element list so both entry points share the
            // registration code in onBindClickViews.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindClickViews(notUse, clickViews);
        }
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089032L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindClickViews(ViewGroup iAdView, final List<View> clickViews) {
        long r1 = System.currentTimeMillis();
        // With no adData or an empty or null list, nothing is registered and no click or exposure
        // callbacks will ever arrive for this holder.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup view = iAdView;
            // When no container is given, the first click view is used if it is itself a
            // ViewGroup, otherwise its parent. For example, a Button inside a FrameLayout yields
            // that FrameLayout. A view with no parent leaves view null, and null is then passed to
            // the SDK. The parent cast assumes the ViewParent is a ViewGroup.
            if (iAdView == null) {
                View clickView = clickViews.get(0);
                if(clickView instanceof ViewGroup){
                    view = (ViewGroup)clickView;
                }else if (clickView.getParent() != null) {
                    view = (ViewGroup) clickView.getParent();
                }
            }
            // Final copy so the anonymous listener can pass the same container to recordImpression
            // later.
            final ViewGroup adView = view;
            // The same list is passed as both view-list arguments, so every click view also fills
            // the second role the SDK signature takes.
            adData.registerViewForInteraction(view, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long r1 = System.currentTimeMillis();
                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the base class's reporting; this is the only path
                    // by which clicks are reported.
                    reportClick();
                    long r3 = System.currentTimeMillis() - r1;
                    if (r3 > 1695363089032L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long r1 = System.currentTimeMillis();
                    AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the SDK object against the chosen container
                    // first, then reportShow notifies the holder's own reporting.
                    adData.recordImpression( adView);
                    reportShow();
                    long r3 = System.currentTimeMillis() - r1;
                    if (r3 > 1695363089032L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long r1 = System.currentTimeMillis();
                    long r3 = System.currentTimeMillis() - r1;
                    if (r3 > 1695363089032L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onAdUnionClick() {
                    long r1 = System.currentTimeMillis();
                    long r3 = System.currentTimeMillis() - r1;
                    if (r3 > 1695363089032L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onADStatusChanged() {
                    long r1 = System.currentTimeMillis();
                    long r3 = System.currentTimeMillis() - r1;
                    if (r3 > 1695363089032L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInit() {
        long r1 = System.currentTimeMillis();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getLayoutId() {
        long r1 = System.currentTimeMillis();
        // Returns the module's Baidu logo mipmap resource id rather than a layout inflated from
        // this class.
        int r0 = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;
    }

    @Override
    public String getAdId() {
        long r1 = System.currentTimeMillis();
        // The value returned as the ad id is whatever getBaiduLogoUrl yields on the response.
        String r0 = adData.getBaiduLogoUrl();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;
    }

    @Override
    public String getTitle() {
        long r1 = System.currentTimeMillis();
        String r0 =  adData.getTitle();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;
    }

    @Override
    public String getDescription() {
        long r1 = System.currentTimeMillis();
        String r0 =  adData.getDesc();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;
    }

    @Override
    public String getIconUrl() {
        long r1 = System.currentTimeMillis();
        String r0 =   adData.getIconUrl();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public List<String> getImageUrls() {
        long r1 = System.currentTimeMillis();
        // Built lazily once. A single image URL is preferred; the multi-picture list is used only
        // when that URL is empty. If both are absent, the empty list is still cached and returned
        // on every later call without re-reading adData.
        if(this.keys == null){
            this.keys = new ArrayList<>();
            if(!TextUtils.isEmpty( adData.getImageUrl())){
                this.keys.add( adData.getImageUrl());
            }else if( adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0){
                this.keys.addAll( adData.getMultiPicUrls());
            }
        }
        List<String> r0 = this.keys;
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public String getButtonText() {
        long r1 = System.currentTimeMillis();
        // Needs AdCoreContext to already hold a context. The label follows isVideo: action type 2
        // selects the download string, and any other type selects the detail string.
        String r0 =  AdCoreContext.getContext().getResources().getString(
                isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public boolean isVideo() {
        long r1 = System.currentTimeMillis();
        // True only for an action type exactly equal to 2; every other value counts as not video.
        boolean r0 = adData.getAdActionType() == 2;
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public String getAdSource() {
        long r1 = System.currentTimeMillis();
        // The brand name stands in as the ad source label.
        String r0 =  adData.getBrandName();
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public String getAdLogo() {
        long r1 = System.currentTimeMillis();
        String r0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

    @Override
    public View getAdView() {
        long r1 = System.currentTimeMillis();
        // Always null, so callers must build and supply their own view instead of relying on one
        // from this holder.
        View r0 =  null;
        long r3 = System.currentTimeMillis() - r1;
        if (r3 > 1695363089033L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;

    }

}
