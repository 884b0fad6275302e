/*
 * Supplies the view slots of a feed ad style whose layout is ssdk_native_ad_style_28: icon, title,
 * description, tag image, action button, image frame, close button and an AdMarqueeView. The
 * marquee view is found once when the object is built and set up in the constructor. After that,
 * setDisplayMarquee shows or hides it. Every other slot is looked up by id in mAdContainer on each
 * call. The action button doubles as the click view. No banner render is installed, so the
 * fl_ad_img frame is reachable only through getBannerContainer.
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

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle28 extends BaseFeedRender {
    /**
     * Field initializers run after the superclass constructor returns, so this reads mAdContainer
     * as the base constructor left it. The lookup happens once and the result is held for the
     * object's lifetime; it is null if the layout lacks adMarqueeView.
     */
    private final View mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);

    public NativeAdStyle28(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This guard skips setup for a layout without adMarqueeView. When the view exists, the
        // casts below assume it is an AdMarqueeView and throw ClassCastException otherwise. They
        // then apply a stroke width of 3 and two colour arrays of three entries each.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setStrokeWidth(3);
            ((AdMarqueeView) mAdMarqueeView).setColors(
                    new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public void setDisplayMarquee(boolean display) {
        long sstartTimeMs = System.currentTimeMillis();
        // The base class handles the flag first; only then is the marquee view's visibility set to
        // match display.
        super.setDisplayMarquee(display);
        if (display) {
            ViewVisibilityUtils.show(mAdMarqueeView);
        } else {
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        // Installs no banner render. NativeAdStyle27 and NativeAdStyle3, by contrast, wrap their
        // banner container in an AdvancedBannerRender.
        long sstartTimeMs = System.currentTimeMillis();

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long sstartTimeMs = System.currentTimeMillis();
        // The ids used below (tv_ad_icon, tv_ad_title, iv_tag, tv_ad_btn, tv_ad_desc, fl_ad_img,
        // close_btn, adMarqueeView) must exist in this layout, or the matching getters return
        // null.
        int ret = R.layout.ssdk_native_ad_style_28;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getIconIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The icon comes from tv_ad_icon. Of these four styles, only this one overrides getIconIV.
        ImageView ret = (ImageView) mAdContainer.findViewById(R.id.tv_ad_icon);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getAdTitleTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The title is read from tv_ad_title, so this style does not reuse the news_info and
        // news_title ids of the other styles.
        TextView ret = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdTagIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The tag image uses iv_tag, a different id from the ad_tag used by NativeAdStyle27 and
        // NativeAdStyle3.
        ImageView ret = (ImageView) mAdContainer.findViewById(R.id.iv_tag);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getBtnTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The button text view is tv_ad_btn; getClickView looks up the same id.
        TextView ret = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getDesTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The description comes from tv_ad_desc; the cast throws ClassCastException if that view
        // is not a TextView.
        TextView ret = (TextView) mAdContainer.findViewById(R.id.tv_ad_desc);;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getClickView() {
        long sstartTimeMs = System.currentTimeMillis();
        // This is the same tv_ad_btn view as getBtnTV, fetched by a separate lookup without a
        // cast. Only the button, not the whole container, is returned as the click view.
        View ret = mAdContainer.findViewById(R.id.tv_ad_btn);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getBannerIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // No standalone banner image view; null is returned.
        ImageView ret = null;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long sstartTimeMs = System.currentTimeMillis();
        // fl_ad_img must be a ViewGroup in the layout, or the cast throws ClassCastException.
        ViewGroup ret = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseBtn() {
        long sstartTimeMs = System.currentTimeMillis();
        // Returns null if the layout has no close_btn view.
        View ret = mAdContainer.findViewById(R.id.close_btn);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089405L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
