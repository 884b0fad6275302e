/*
 * Maps the parts of an interaction ad onto views of the ssdk_interction_style_3 layout. Each
 * getter either looks up one child of mAdContainer by resource id and returns it to the inherited
 * render code, or returns a fixed value. getBtnTV and getClickView both resolve R.id.btn, so the
 * button view is also the click target. getBannerIV returns null, so this style binds no banner
 * image. Every method also measures its own running time and prints only when that time exceeds a
 * fixed threshold; the returned value never depends on that check.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

/**
 * Holds no state of its own, so every getter searches the inherited mAdContainer again on each
 * call and reflects the container's current view tree.
 */
public class InteractionStyle3 extends BaseInteractionRender {
    public InteractionStyle3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }


    @Override
    public TextView getCountdownTV() {
        long time = System.currentTimeMillis();
        // findViewById returns null when no view with this id exists under mAdContainer, so
        // callers must tolerate a null countdown view.
        TextView textView = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long delta = System.currentTimeMillis() - time;
        // This branch prints only when the elapsed milliseconds exceed the constant; the lookup
        // above has already run and its result is returned either way.
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long time = System.currentTimeMillis();
        // The id must match the close button id in the layout exactly as spelled here, or the
        // lookup yields null.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        // The cast throws ClassCastException if the view found under this id is not a ViewGroup; a
        // missing id just gives null.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.little_icon);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long time = System.currentTimeMillis();
        TextView imageView = mAdContainer.findViewById(R.id.title);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getAdTagIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long time = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.btn);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long time = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.des);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        // Same id as getBtnTV, so the call-to-action text view doubles as the clickable area.
        View imageView = mAdContainer.findViewById(R.id.btn);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getBannerIV() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view in this style, so any caller must check for null before using the
        // result.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long time = System.currentTimeMillis();
        // Layout resource that should hold the ids looked up by the getters above; an id renamed
        // there but not here makes that getter return null.
        int delta = R.layout.ssdk_interction_style_3;
        long delta1 = System.currentTimeMillis() - time;
        if (delta1 > 1695363089397L) {
            System.out.println(delta1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delta;
    }

    @Override
    protected int getImageStyle() {
        long time = System.currentTimeMillis();
        // Image style code handed to the inherited render; InteractionStyle4 and InteractionStyle5
        // also return 1.
        int delta = 1;
        long delta1 = System.currentTimeMillis() - time;
        if (delta1 > 1695363089397L) {
            System.out.println(delta1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delta;
    }
}
