/*
 * Banner loader for the Baidu SDK that does not request an ad: loadAfterInit records a load
 * failure and calls loadNext at once. The other members attach a banner view to the params
 * container while keeping it hidden, reveal the container on show, and report no cache support.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerAdLoader extends AdLoader {


    /**
     * Banner view that addBannerToContainer places into the params banner container.
     */
    private AdView adView;

    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public BaiduBannerAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startMs = System.currentTimeMillis();
        // Failure code -100 is recorded before loadNext so the statistics mark this source as
        // failed before the next attempt starts.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089047L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }

    private void addBannerToContainer() {
        long startMs = System.currentTimeMillis();
        // The container is hidden before the view is added, so the banner stays invisible until
        // doShow sets it VISIBLE; adView fills the container in both directions.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089047L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }

    @Override
    protected void doShow(Activity activity) {
        long startMs = System.currentTimeMillis();
        // Only changes visibility; it relies on adView having already been added to the container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089047L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }

    @Override
    public boolean isSupportCache() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089047L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return false;
    }

    @Override
    public void destroy() {
        long startMs = System.currentTimeMillis();
        // Adds no cleanup of its own; adView and the container are left to the base class.
        super.destroy();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089047L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }
}
