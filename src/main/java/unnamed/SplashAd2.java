/*
 * Uses the same feed-ad load path as its parent but presents the ad as a splash. When the worker
 * params supply a banner container, the render is replaced by a SplashStyle drawn into that
 * container; otherwise the parent's wrapping is used. getAdSourceType reports SPLASH, and the
 * single SplashStyle it holds is destroyed when a new one replaces it and on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAd2 extends PangleFeedAd {

    /**
     * The style most recently created by wrapperRender, kept so that it can be destroyed later.
     */
    private SplashStyle splashStyle;

    public SplashAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, config, adListener, params, sceneId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = null;
        if (params != null) {
            container = params.getBannerContainer();
        }
        // When a container is present, the incoming render is ignored and a SplashStyle built from
        // the application context and that container is returned in its place.
        if (container != null) {
            SplashStyle splashStyle = new SplashStyle(application, container);
            // The previous style is destroyed before it is replaced, so repeated render wrapping
            // does not leave older styles alive.
            if (this.splashStyle != null) {
                this.splashStyle.destroy();
            }
            this.splashStyle = splashStyle;
            long costTime = System.currentTimeMillis() - currentTimeMillis;
            if (costTime > 1695363088945L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashStyle;
        }
        // With no params or no container, this falls back to the parent's wrapping of the given
        // render.
        INativeAdRender render2 = super.wrapperRender(render);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088945L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render2;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088945L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parent cleanup, which includes releasing the feed ad, runs before the splash style is
        // destroyed and cleared.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1695363088945L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
