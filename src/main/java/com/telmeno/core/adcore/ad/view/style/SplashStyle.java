/*
 * Renders a full-screen splash ad from the ssdk_splash_style_layout_1 layout, with a blurred copy
 * of the ad image as a backdrop and a progress ring that counts down to an automatic close.
 * setNativeDate must run first: it finds the progress ring, close button and backdrop views,
 * builds a 3-second animator, hands off to the base renderer, and then calls loading(). loading()
 * posts loadSuccess() to the banner container, which picks whether to show the backdrop from the
 * container's aspect ratio and starts the countdown. When the animator ends it clicks the close
 * button, and destroy() detaches and cancels it.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.AbstractAdHolder;
import unnamed.ViewVisibilityUtils;

public class SplashStyle extends BaseFeedRender {

    /**
     * Ring filled from 0 to 1 by mAnimator's update listener; assigned in setNativeDate.
     */
    private CircleProgressView2 mProgress;
    /**
     * Close button; the countdown clicks it when it ends, and getCloseBtn returns it, which is
     * null before setNativeDate runs.
     */
    private View mClose;
    /**
     * Backdrop behind the ad that receives the blurred bitmap; loadSuccess shows or hides it by
     * screen shape.
     */
    private ImageView mBg;

    /**
     * Countdown animator; set to null by destroy so that a later loadSuccess does not start it.
     */
    private ValueAnimator mAnimator;

    public SplashStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Uses image style 1 and extends the renderer so that each image it shows is also blurred into
     * the backdrop.
     */
    @Override
    protected void initBannerRender() {
        long time = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer()) {
            // Reads mBg, which setNativeDate assigns, so this path expects setNativeDate to have
            // run first.
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
                long time = System.currentTimeMillis();
                super.tryAndShow(bitmap, imageView);

                // If blurBitmap fails it returns null, and the backdrop is hidden rather than left
                // empty or stale.
                Bitmap result = blurBitmap(imageView.getContext(), bitmap);
                if (result != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(result);
                } else {
                    ViewVisibilityUtils.hide(mBg);
                }
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        // Style 1 here, where VideoDrawStyle passes 2 through getDrawStyle.
        bannerRender.setImageStyle(1);
        setBannerRender(bannerRender);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Views are looked up before super.setNativeDate so that they are already set when the base
     * class draws content, and the animator is attached to the ring only afterwards.
     */
    @Override
    public void setNativeDate(AbstractAdHolder<?> nativeAdInfo) {
        long time = System.currentTimeMillis();
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = mProgress.getContext();
        // One dimension sets both the ring's stroke width and the close button's margins, which
        // keeps the button inside the ring.
        int dimension = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setStrokeWidth((float) dimension);
        ViewGroup.LayoutParams layoutParams = mClose.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the stroke width; for example, a 6 px stroke gives a 3 px margin on each side,
            // so the button clears the inner half of the stroke. Layout params that are not margin
            // params are left unchanged.
            int marg = (int) ((float)dimension / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marg, marg, marg, marg);
            mClose.setLayoutParams(layoutParams);
        }
        // Progress runs linearly in value from 0 to 1 over the duration set below; each frame
        // writes the value straight into the ring.
        mAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long time = System.currentTimeMillis();
                float value = (float) animation.getAnimatedValue();
                mProgress.setProgress(value);
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // Only onAnimationEnd acts; the other callbacks do no work.
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long time = System.currentTimeMillis();
                // A finished countdown closes the ad by simulating a tap, so whatever click
                // handler is on mClose runs, just as it would for a user tap.
                mClose.performClick();
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // The countdown lasts 3 seconds: 3000 ms.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3L));
        super.setNativeDate(nativeAdInfo);
        mProgress.setAnimator(mAnimator);
        // Starts the visible loading phase; the countdown itself only begins once the posted
        // loadSuccess runs.
        loading();
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long time = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long time = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.default_btn);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long time = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.ad_icon);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    /**
     * The same view that loading() makes visible.
     */
    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        View textView = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    /**
     * Null because the image is drawn by the banner render into getBannerContainer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long time = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_splash_style_layout_1;
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        ViewGroup container = mAdContainer.findViewById(R.id.fl_ad_img);
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        long time = System.currentTimeMillis();
        View close = mClose;
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return close;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, blurred with radius 5 and then overlaid
     * with a solid color through the canvas, or null if any step throws, including a null input
     * bitmap.
     */
    protected Bitmap blurBitmap(Context context, Bitmap bitmap) {
        long time = System.currentTimeMillis();
        Bitmap temp = null;
        RenderScript rs = null;
        try {
            temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // The application context is used for RenderScript; the instance is always destroyed
            // in finally, whether the blur succeeds or not.
            rs = RenderScript.create(context.getApplicationContext());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation outAlloc = Allocation.createFromBitmap(rs, temp);
            // The U8_4 element matches the four 8-bit channels of ARGB_8888. The intrinsic accepts
            // radii above 0 and up to 25, so 5 gives a light blur.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setRadius(5f);
            blur.setInput(overlayAlloc);
            blur.forEach(outAlloc);
            outAlloc.copyTo(temp);
            // drawColor blends the parsed color over the whole blurred image, tinting it before it
            // is returned.
            Canvas canvas = new Canvas(temp);
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            return temp;
        } catch (Exception e) {
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            time = System.currentTimeMillis() - time;
            if (time>1695363089409L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * The click area is made visible at once, while backdrop selection and the countdown are
     * posted to run after the current message on the UI thread, when the container has usually
     * been measured.
     */
    protected void loading() {
        long time = System.currentTimeMillis();
        final ViewGroup bg = getBannerContainer();
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        bg.post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                loadSuccess();
                time = System.currentTimeMillis() - time;
                if (time>1695363089409L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Shows the backdrop only on screens taller than 16:9. For example, 1080x2340 gives a ratio of
     * about 2.17, which is shown, while 1080x1920 gives exactly 1.78, which is not greater, so it
     * is hidden. A width of 0 gives Infinity (shown) or NaN (hidden).
     */
    protected void loadSuccess() {
        long time = System.currentTimeMillis();
        if (mAdContainer != null) {
            float ratio = mAdContainer.getMeasuredHeight() * 1f / mAdContainer.getMeasuredWidth();
            if (ratio > 16f / 9f) {
                ViewVisibilityUtils.show(mBg);
            } else {
                ViewVisibilityUtils.hide(mBg);
            }
        }
        if (mAnimator != null) {
            mAnimator.start();
        }
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * which would otherwise click the close button during teardown.
     */
    public void destroy() {
        long time = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        time = System.currentTimeMillis() - time;
        if (time>1695363089409L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
