/*
 * Wraps another INativeAdRender so that its ad container sits inside a NativeAdContainer, which is
 * then given to callers as the ad container. The constructor moves the inner renderer's container
 * into the new wrapper, and puts the wrapper where the container used to be in the view tree.
 * After that, every getter and setter forwards to the inner renderer, except getAdContainer, which
 * returns the wrapper. The inner renderer's container must already exist when this object is
 * constructed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class ContainerNativeAdRender implements INativeAdRender {

    /**
     * Holds the inner renderer's container as its only child. It replaces that container in the
     * parent's view tree, and getAdContainer hands it out.
     */
    protected final NativeAdContainer nativeContainer;
    /**
     * Source of every view and setting except the container itself. Calls reach it unchanged and
     * it keeps ownership of its views.
     */
    protected final INativeAdRender renderer;

    /**
     * Reads renderer.getAdContainer() right away, so that call must return a non-null view already
     * built. Its context is reused so the wrapper belongs to the same Activity or theme as the
     * content it wraps.
     */
    public ContainerNativeAdRender(INativeAdRender renderer) {
        this.renderer = renderer;
        ViewGroup container = renderer.getAdContainer();
        nativeContainer = new NativeAdContainer(container.getContext());
        // A container with no parent yet is only wrapped. The wrapper is then left for the caller
        // to attach through getAdContainer.
        if (container.getParent() != null) {
            ViewGroup group = (ViewGroup) container.getParent();
            // The container must be detached before it can go into nativeContainer below. Android
            // throws IllegalStateException when a view that already has a parent is added to
            // another ViewGroup.
            group.removeView(container);
            // addView without an index appends the wrapper as the parent's last child.
            group.addView(nativeContainer);
        }
        // Runs in both branches, so the inner container always ends up as the wrapper's child,
        // whether or not it had a parent before.
        nativeContainer.addView(container);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = renderer.getAdContainerLayout();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context result = renderer.getContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the wrapper rather than the inner renderer's container. This lets callers attach the
     * wrapper and register views against it.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast is unchecked. A caller that binds T to a ViewGroup subtype that
        // NativeAdContainer is not gets a ClassCastException where the result is used, not here.
        T result = (T) nativeContainer;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = renderer.getAdTitleTV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView result = renderer.getIconIV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView result = renderer.getAdTagIV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = renderer.getBtnTV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = renderer.getDesTV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View result = renderer.getCloseBtn();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View result = renderer.getClickView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView result = renderer.getBannerIV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup result = renderer.getBannerContainer();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> holder) {
        long currentTimeMillis = System.currentTimeMillis();
        renderer.setNativeDate(holder);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        renderer.setDisplayMarquee(displayMarquee);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long currentTimeMillis = System.currentTimeMillis();
        renderer.setEnableDownloadGuide(enableDownloadGuide);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long currentTimeMillis = System.currentTimeMillis();
        renderer.setWrapHeight(wrapHeight);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1695363089094L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
