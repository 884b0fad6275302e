/*
 * A banner ad worker whose only change from its parent is to fix the express ad height at 45 once
 * the parent constructor has run.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class FeedAdVariant extends BannerAdWorker {


    public FeedAdVariant(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, config, adListener, params, sceneId);
        // Set after super(...) so it replaces any expressHeight value the parent constructor
        // assigned.
        expressHeight =45;
    }
}
