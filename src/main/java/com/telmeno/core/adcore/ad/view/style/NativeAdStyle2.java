/*
 * Supplies the feed renderer with the layout resource and the individual views of ad style 2. Each
 * view is looked up by id inside mAdContainer, which comes from BaseFeedRender, and findViewById
 * gives null for any id missing from that container. Most slots are filled this way: title, tag,
 * button, description, icon, close button, discount tag, shake group and banner container. The
 * banner image slot returns null. The click view is the same object as the button view.
 * initBannerRender wraps the advanced_view_container group in an AdvancedBannerRender, so that
 * lookup is what the banner render is bound to.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle2 extends BaseFeedRender {

    /**
     * Hands the context and container straight to BaseFeedRender. The mAdContainer field used by
     * every lookup below is read from that base class, not set here.
     */
    public NativeAdStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }



    @Override
    public TextView getAdTitleTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The title text sits under sceneadsdk_default_ad_title. Style 21 reuses this same id for
        // its description slot instead.
        TextView textView =mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The ad tag is an ImageView, so a change of that id's view type in the layout would fail
        // this assignment at runtime.
        ImageView imageView =mAdContainer.findViewById(R.id.ad_tag);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Looked up fresh on every call rather than cached, so getClickView and any other caller
        // always see the view currently in mAdContainer.
        TextView textView =mAdContainer.findViewById(R.id.default_btn);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The description text comes from ad_subtitle, a separate view from the title above.
        TextView textView =mAdContainer.findViewById(R.id.ad_subtitle);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Delegates to getBtnTV instead of doing its own lookup. The click target therefore always
        // matches the button slot, and changing the button id moves both together.
        View btnTV = getBtnTV();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The icon id here is ad_icon. Styles 20 and 22 look up iv_ad_icon instead, so the two ids
        // are not interchangeable between layouts.
        ImageView imageView =mAdContainer.findViewById(R.id.ad_icon);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getBannerIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no standalone banner ImageView and returns null. Banner content is
        // attached through getBannerContainer in initBannerRender.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Layout resource for this style. Every id looked up by the getters above and below is
        // expected to exist in it.
        int layoutId = R.layout.ssdk_native_ad_style_2;
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The explicit cast throws ClassCastException if advanced_view_container is ever changed
        // to a view that is not a ViewGroup.
        ViewGroup viewGroup =(ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long ssdkTimestamp = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    protected void initBannerRender() {
        long ssdkTimestamp = System.currentTimeMillis();
        // getBannerContainer is called at this moment, so the render binds to whatever
        // advanced_view_container exists when initBannerRender runs. This uses the one-argument
        // AdvancedBannerRender constructor, with no corner radius, unlike style 20.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getShakeContainer() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The shake group must be a ViewGroup in the layout for this cast to succeed.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // This getter is protected, unlike the public slot getters, and returns the discount_tag
        // text view.
        TextView textView = mAdContainer.findViewById(R.id.discount_tag);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
}
