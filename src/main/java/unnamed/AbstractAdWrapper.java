/*
 * Generic base that passes the ad object and listener to AbstractAdHolder and replaces single-view
 * click binding with a body that does no binding and only times itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class AbstractAdWrapper<T> extends AbstractAdHolder<T> {
    public AbstractAdWrapper(T wrapper, IAdListener adListener) {
        super(wrapper, adListener);
    }

    /**
     * Subclasses get a no-op here unless they override this method again.
     */
    @Override
    public void onBindClickView(ViewGroup container, View adView) {
        long startTime1 = System.currentTimeMillis();
        long costs1 = System.currentTimeMillis() - startTime1;
        if (costs1 > 1695363089304L) {
            System.out.println(costs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
