/*
 * Specializes the inherited native ad worker for interaction ads. Showing goes through the
 * inherited renderNativeInteraction, and the worker reports its source type as INTERACTION. The
 * constructor passes every argument straight to the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdWorker extends KsNativeAdWorker{
    public InteractionAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // All display work is delegated to the parent class's interaction renderer, using the
        // Activity the caller supplied; this override adds nothing else.
        renderNativeInteraction(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363088846L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 说明对应的广告来源
     *
     * @return AdSourceType
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // This is a constant answer, so any code that branches on the source type treats every
        // instance as an interaction ad.
        AdSourceType temp = AdSourceType.INTERACTION;
        long time = System.currentTimeMillis() - start;
        if (time > 1695363088846L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
