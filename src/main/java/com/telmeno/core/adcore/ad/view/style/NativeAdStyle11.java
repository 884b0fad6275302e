/*
 * Supplies the eleventh native feed ad style. It has the same structure as the tenth: a marquee
 * configured from a style number in the constructor, hidden at once, and toggled later by
 * setDisplayMarquee. The two styles differ in their marquee colors and layout resource. Slot
 * getters look ids up in mAdContainer on every call. Title, icon and banner image are absent. The
 * description comes from tv_ad_title, the button and click target is tv_ad_btn, and banner content
 * renders through an AdvancedBannerRender on fl_ad_img.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle11 extends BaseFeedRender {

    /**
     * The marquee is found once and stored for later visibility changes; it is null if the layout
     * lacks adMarqueeView.
     */
    private final View mAdMarqueeView;
    /**
     * Returns the fl_shake_group view cast to ViewGroup, or null when the id is not present.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startMillis = System.currentTimeMillis();
        ViewGroup shake_container = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shake_container;
    }

    /**
     * The caller picks the marquee look with the style argument; each value reaches
     * setMarqueeStyle, and only 2 and 3 also set colors.
     */
    public NativeAdStyle11(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);
        // This depends on mAdContainer already being set by the superclass constructor, otherwise
        // findViewById would throw NullPointerException.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setMarqueeStyle(style);
            // Style 2 passes setColors a pair of identical colors. Style 3 passes
            // setGradientColors two three-entry arrays. These are different values from the tenth
            // style's.
            if (style == 2) {
                ((AdMarqueeView) mAdMarqueeView).setColors(new int[] {0xFFFFCC00, 0xFFFFCC00});
            } else if (style == 3) {
                ((AdMarqueeView) mAdMarqueeView).setGradientColors(new int[] {0xFFFF639F, 0xFFF74DFF, 0xFF9471FD},
                        new int[] {0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // The marquee starts hidden for every style and appears only after
            // setDisplayMarquee(true).
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }

    /**
     * The superclass is updated before the marquee's own visibility, which then follows the flag
     * directly.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long startMillis = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        if (displayMarquee) {
            ViewVisibilityUtils.show(mAdMarqueeView);
        } else {
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers an AdvancedBannerRender over the group returned by getBannerContainer.
     */
    @Override
    protected void initBannerRender() {
        long startMillis = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The layout resource for this style; the ids below must come from it.
     */
    @Override
    public int getAdContainerLayout() {
        long startMillis = System.currentTimeMillis();
        int ssdk_native_ad_style_11 = R.layout.ssdk_native_ad_style_11;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_11;
    }

    /**
     * This style has no icon slot, so this returns null.
     */
    @Override
    public ImageView getIconIV() {
        long startMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This style has no title slot; the ad text goes to the view returned by getDesTV.
     */
    @Override
    public TextView getAdTitleTV() {
        long startMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The tag badge image is the iv_tag view.
     */
    @Override
    public ImageView getAdTagIV() {
        long startMillis = System.currentTimeMillis();
        ImageView iv_tag = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_tag;
    }

    /**
     * The button text is the tv_ad_btn view, which getClickView also returns.
     */
    @Override
    public TextView getBtnTV() {
        long startMillis = System.currentTimeMillis();
        TextView tv_ad_btn = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_btn;
    }

    /**
     * The description is taken from the view with id tv_ad_title.
     */
    @Override
    public TextView getDesTV() {
        long startMillis = System.currentTimeMillis();
        TextView tv_ad_title = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_title;
    }

    /**
     * A separate lookup of tv_ad_btn that returns the same view as getBtnTV; changing one id
     * without the other would split the button from the click target.
     */
    @Override
    public View getClickView() {
        long startMillis = System.currentTimeMillis();
        View requireViewByIdCompat = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requireViewByIdCompat;
    }

    /**
     * Returns null because no standalone banner image is used; banner content goes into the
     * fl_ad_img container.
     */
    @Override
    public ImageView getBannerIV() {
        long startMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The fl_ad_img group is cast to ViewGroup and serves as the banner host for initBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startMillis = System.currentTimeMillis();
        ViewGroup fl_ad_img = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_ad_img;
    }
    /**
     * Returns the close_btn view uncast, or null if the layout lacks it.
     */
    @Override
    public View getCloseBtn() {
        long startMillis = System.currentTimeMillis();
        View close_btn = mAdContainer.findViewById(R.id.close_btn);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089401l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return close_btn;
    }
}
