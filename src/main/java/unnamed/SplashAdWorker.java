/*
 * Reuses the Baidu express interstitial behaviour unchanged and only reports its ad source type as
 * a splash ad to any parent code that asks for it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduExpressInterstitial {

    /**
     * Passes every argument straight to the parent, so setup and listener wiring follow the parent
     * class.
     */
    public SplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, iAdListener, params, sceneAdId);
    }

    /**
     * Always returns SPLASH, and the timing around the assignment never changes the returned
     * value.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long __t0 = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long __dt = System.currentTimeMillis() - __t0;
        if (__dt > 1695363089040L) { System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }
}
