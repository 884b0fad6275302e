/*
 * Adds a close button to feed-style native ads once ad data is bound. After the base class binds
 * the holder, the close button is made visible and given a click handler. The handler detaches the
 * ad container from the view tree, and also its parent for some parent classes. It then tells the
 * ad's listener the ad was closed and reports the click to the Sensors Data auto-track helper.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AbstractAdHolder;
import unnamed.ViewVisibilityUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender{


    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setNativeDate(final AbstractAdHolder<?> ad){
        long currentTimeMillis = System.currentTimeMillis();
        // Base binding runs before anything happens to the close button, so the base class's work
        // is done whether or not a button exists.
        super.setNativeDate(ad);
        final View closeBtn = getCloseBtn();
        // Both the holder and a close button view are required. If either is null, the button
        // keeps whatever visibility and click listener it already had.
        if(ad != null && closeBtn != null){
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The parent is read when the button is clicked, not when it is bound, so it
                // reflects where the container sits at that moment. A null parent skips the parent
                // check.
                ViewGroup viewGroup = (ViewGroup)mAdContainer.getParent();
                if (null != viewGroup) {
                    try {
                        String className = viewGroup.getClass().getName();
                        // The parent is detached too only when its runtime class name equals one
                        // of four decoded names. Any exception here is swallowed so the container
                        // removal below still runs.
                        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals( className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals( className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals( className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals( className)){
                            ViewVisibilityUtils.removeFromParent(viewGroup);

                        }
                    } catch(Exception ignore){
                    }
                }

                try {
                    // The container is detached whether or not its parent was removed. A failure
                    // is ignored so the close callback below still fires.
                    ViewVisibilityUtils.removeFromParent(mAdContainer);
                } catch (Exception ignore){
                }

                // The listener is fetched from the holder at click time, so one set on the holder
                // after binding is the one notified.
                IAdListener iAdListener = ad.getListener();
                if (iAdListener != null) {
                    iAdListener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                long currentTimeMillis1 =  System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis1 >  1695363089391L) {
                    System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long currentTimeMillis2 =  System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >  1695363089391L) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
