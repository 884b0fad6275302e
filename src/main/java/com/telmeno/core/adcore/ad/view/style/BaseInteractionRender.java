/*
 * Base renderer for interaction-style native ads that adds a countdown display and a banner image
 * renderer. The constructor runs the base setup and then initCountdownRender. That method wraps
 * the TextView from getCountdownTV in a text countdown renderer when one exists, and
 * renderCountdownTime forwards each tick to it. initBannerRender replaces the base banner setup
 * with an AdvancedBannerRender on the banner container. It applies getImageStyle when a subclass
 * returns a nonzero style.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.AbstractAdHolder;
import unnamed.CountdownRenderer;
import unnamed.TextCountdownRenderer;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {

    /**
     * Stays null until initCountdownRender or setCountdownTimeRender supplies a renderer. While it
     * is null, countdown ticks are dropped.
     */
    private CountdownRenderer mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Runs after the super constructor returns, so getCountdownTV can rely on anything the
        // base constructor set up. An override of this method in a subclass runs before that
        // subclass's own field initializers, so it sees those fields at their default values.
        initCountdownRender();
    }

    @Override
    protected void initBannerRender(){
        long currentTimeMillis = System.currentTimeMillis();
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        int style = getImageStyle();
        // Zero means no override, leaving AdvancedBannerRender with whatever image style it starts
        // with. Any other value is passed through as is.
        if(style != 0){
            advancedBannerRender.setImageStyle(style);
        }
        setBannerRender(advancedBannerRender);

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(final AbstractAdHolder<?> ad){
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(ad);

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook for subclasses. Returning 0, as here, keeps the banner renderer's starting image style.
     */
    protected int getImageStyle(){
        long currentTimeMillis = System.currentTimeMillis();

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    protected void initCountdownRender(){
        long currentTimeMillis = System.currentTimeMillis();
        TextView tvCountdownText = getCountdownTV();
        // A layout without a countdown TextView leaves mCountdownRender null, so
        // renderCountdownTime does nothing for it.
        if(tvCountdownText != null){
            setCountdownTimeRender(new TextCountdownRenderer(tvCountdownText));
        }

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Package-private, so only classes in this package can swap in another renderer, such as a
      * non-text one. Passing null turns the countdown display off.
      */
     void setCountdownTimeRender(CountdownRenderer render){
        long currentTimeMillis = System.currentTimeMillis();
        mCountdownRender = render;

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void renderCountdownTime(int time) {
        long currentTimeMillis = System.currentTimeMillis();
        // The time goes to the renderer unchanged. How it is shown is up to the CountdownRenderer,
        // for example a TextCountdownRenderer writing into the countdown TextView.
        if(mCountdownRender != null){
            mCountdownRender.render(time);
        }

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long currentTimeMillis = System.currentTimeMillis();

        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089392L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
