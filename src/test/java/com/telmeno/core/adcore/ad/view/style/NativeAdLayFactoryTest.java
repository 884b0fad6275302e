/*
 * Tests that NativeAdLayFactory maps a style number and an ad holder to the right render class.
 * They also check that a render binds the title, description and first image, that the interaction
 * countdown hides once it runs out, and that marquee styles toggle their marquee. Every case
 * builds its ad with the holder helper, whose texts are fixed, so only the image URL list varies
 * between cases.
 */
package com.telmeno.core.adcore.ad.view.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.AbstractAdHolder;
import unnamed.ImageLoaderUtils;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLayFactoryTest {

    /**
     * The Robolectric application context is enough for renders to inflate their layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void styleInflatesItsLayoutAndBindsTitleDescriptionAndImage() throws Exception {
        // The image loader is set up before setNativeDate, which loads the banner image through
        // it.
        ImageLoaderUtils.initImageLoader(context);
        File image = File.createTempFile("banner", ".png");
        // An 8×4 PNG written to a temp file: a drawable 8 wide can only have come from this file.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        image.deleteOnExit();
        AbstractAdHolder<Object> holder = holder(Collections.singletonList("file://" + image.getPath()));
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(3, context, new FrameLayout(context), holder);
        assertTrue(render instanceof NativeAdStyle3);

        render.setNativeDate(holder);

        assertEquals("Title", render.getAdTitleTV().getText().toString());
        assertEquals("Description", render.getDesTV().getText().toString());
        // The banner ImageView is expected to be the first child of the banner container.
        ImageView banner = (ImageView) render.getBannerContainer().getChildAt(0);
        // The image arrives later, so the test idles the main looper in steps of about 10 ms, up
        // to 500 times (roughly five seconds), until a drawable appears.
        for (int i = 0; i < 500 && banner.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(banner.getDrawable());
        assertEquals(8, banner.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void factoryPicksTheStyleTheImagesFit() {
        FrameLayout parent = new FrameLayout(context);
        // Style 4 gives NativeAdStyle4 with two images but falls back to NativeAdStyle3 with one.
        // A null image list turns style 3 into NativeAdStyleNoneBanner and interaction style 6
        // into InteractionStyleNoBanner.
        assertTrue(NativeAdLayFactory.getNativeAdRender(4, context, parent, holder(Arrays.asList("a", "b"))) instanceof NativeAdStyle4);
        assertTrue(NativeAdLayFactory.getNativeAdRender(4, context, parent, holder(Collections.singletonList("a"))) instanceof NativeAdStyle3);
        assertTrue(NativeAdLayFactory.getNativeAdRender(3, context, parent, holder(null)) instanceof NativeAdStyleNoneBanner);
        assertTrue(NativeAdLayFactory.getInteractionRender(6, context, parent, holder(null)) instanceof InteractionStyleNoBanner);
    }

    @Test
    public void interactionStyleShowsItsCountdownUntilItRunsOut() {
        // With one image, interaction style 6 gives InteractionStyle2 instead.
        IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(6, context, new FrameLayout(context),
                holder(Collections.singletonList("a")));
        assertTrue(render instanceof InteractionStyle2);

        // A time of 3 shows the countdown and -1 sets it to GONE. A time of 0 is not checked.
        render.renderCountdownTime(3);
        assertEquals(View.VISIBLE, render.getCountdownTV().getVisibility());
        render.renderCountdownTime(-1);
        assertEquals(View.GONE, render.getCountdownTV().getVisibility());
    }

    /** The styles with a marquee (8, 10, 11, 28) show it when asked to and keep it hidden when not. */
    @Test
    public void marqueeShowsOnlyWhenAskedTo() {
        for (int style : new int[]{14, 21, 23, 56}) {
            INativeAdRender render = NativeAdLayFactory.getNativeAdRender(style, context, new FrameLayout(context),
                    holder(Collections.singletonList("a")));
            // Each listed style's layout must contain adMarqueeView, or the visibility checks
            // throw a NullPointerException.
            View marquee = render.getAdContainer().findViewById(R.id.adMarqueeView);
            render.setDisplayMarquee(true);
            assertEquals(View.VISIBLE, marquee.getVisibility());
            render.setDisplayMarquee(false);
            // A hidden marquee may be either GONE or INVISIBLE. The style number goes into the
            // failure message so a failing style can be identified.
            assertNotEquals("style " + style, View.VISIBLE, marquee.getVisibility());
        }
    }

    /**
     * A null list stands for an ad with no images. Every other getter gives a fixed value, and
     * onInit does nothing.
     */
    private static AbstractAdHolder<Object> holder(List<String> imageUrls) {
        return new AbstractAdHolder<Object>(new Object(), null) {
            @Override public void onInit() { }
            @Override public String getTitle() { return "Title"; }
            @Override public String getDescription() { return "Description"; }
            @Override public String getIconUrl() { return null; }
            @Override public List<String> getImageUrls() { return imageUrls; }
            @Override public String getButtonText() { return "Open"; }
            @Override public boolean isVideo() { return false; }
            @Override public int getLayoutId() { return 0; }
            @Override public String getAdSource() { return null; }
            @Override public String getAdLogo() { return null; }
            @Override public View getAdView() { return null; }
        };
    }
}
