/*
 * Maps the views of one interaction ad layout onto the slots that BaseInteractionRender asks for.
 * Each getter searches mAdContainer, a base-class field, for one resource ID and casts the result
 * to the slot's type. findViewById gives null for an ID absent from the hierarchy, and a view of
 * the wrong type under that ID makes the cast throw ClassCastException. Slots this layout lacks
 * always answer null, and initBannerRender extends the base set-up by sizing a status-bar spacer.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.StatusBarUtil;

public class InteractionStyle13 extends BaseInteractionRender {
    /**
     * Both arguments go straight to the base constructor; this class adds no fields, so every
     * lookup below goes through the inherited mAdContainer.
     */
    public InteractionStyle13(Context context, ViewGroup adContainer) {
        super(context,adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close button is returned as a plain View, so any view type under this ID is accepted
        // without a cast.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast requires the view under advanced_view_container to be a ViewGroup, or the call
        // throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // In this style the action text and the click target come from different IDs:
        // tv_action_text here, naive_interction_ad_click_btn in getClickView.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_action_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Click handling is bound to its own button rather than to the text view from getBtnTV, so
        // moving or resizing one in the layout does not move the other.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // If the container holds this layout, every ID looked up in this class must exist in it;
        // renaming one there without updating the matching getter makes that getter return null.
        int i = R.layout.ssdk_interction_style_13;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base set-up runs first, then the spacer tv_status_bar gets the device status-bar
        // height from the context's resources; that view must exist and already have LayoutParams,
        // or this line throws NullPointerException.
        super.initBannerRender();
        mAdContainer.findViewById(R.id.tv_status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext().getResources());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value 1 goes to the base class unchanged; InteractionStyle2 returns the same value,
        // and InteractionStyle14 passes 1 to setImageStyle directly.
        return 1;
    }
}
