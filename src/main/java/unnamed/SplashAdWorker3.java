/*
 * A splash worker on NativeUnifiedAdLoader. When the caller supplies a banner container, it
 * renders the native ad in a SplashStyle inside that container instead of using the base wrapper.
 * wrapperRender destroys and replaces any earlier SplashStyle, so at most one is held. destroy
 * releases that one after the base teardown, and getAdSourceType reports SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker3 extends NativeUnifiedAdLoader {

    /**
     * The style from the last wrapperRender call that had a container. It is null before such a
     * call and after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        ViewGroup splashContainer = null;
        if (params != null) {
            splashContainer = params.getBannerContainer();
        }
        // With no params or no banner container, the render goes through the base wrapper, and the
        // held splashStyle is left as it is.
        if (splashContainer == null) {
            INativeAdRender result = super.wrapperRender(render);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1695363089103L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // In this branch the passed render is not used. The new style is created before the old
        // one is destroyed, so after two calls with a container only the second style is alive and
        // held.
        SplashStyle splashStyleTmp = new SplashStyle(application, splashContainer);
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = splashStyleTmp;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089103L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashStyleTmp;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089103L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base teardown runs first, then the style is destroyed and set to null, so a second
        // destroy call skips it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1695363089103L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
