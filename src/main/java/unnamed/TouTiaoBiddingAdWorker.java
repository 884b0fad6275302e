/*
 * Bidding worker on top of CsjBiddingLoader that supplies a bid token from the TTAdSdk ad manager
 * for the slot built by buildAdSlot. Its load step does not request an ad itself: it records a
 * load-failure statistic and moves on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TouTiaoBiddingAdWorker extends CsjBiddingLoader {
    public TouTiaoBiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * A token is fetched again on each call, using a freshly built slot and the fixed arguments
     * true and 2.
     */
    @Override
    protected String getBidToken() {
        long j = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        j = System.currentTimeMillis() - j;
        if(j>1695363088937L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The failure is recorded before loadNext so the statistic for this source is in place before
     * the next one is tried.
     */
    @Override
    protected void startLoad() {
        long j = System.currentTimeMillis();
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        j = System.currentTimeMillis() - j;
        if(j>1695363088937L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long j = System.currentTimeMillis();
        j = System.currentTimeMillis() - j;
        if(j>1695363088937L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
