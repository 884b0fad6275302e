/*
 * Feed ad worker whose show step renders the ad as a native interaction, while its constructor
 * passes every argument straight through to PangleFeedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends PangleFeedAd {
    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * Display is delegated to the inherited renderNativeInteraction, given the activity that will
     * host the ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long j = System.currentTimeMillis();
        renderNativeInteraction(activity);
        j = System.currentTimeMillis() - j;
        if(j>1695363088937L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
