/*
 * Declares an entrance with three steps: init with a listener, create a fragment and start an
 * activity. In the nested implementation, init and startActivity have no effect beyond a timing
 * check, so the listener passed to init is never stored or called. createFragment is the only
 * method that returns something: a new SimpleXiaomanFragment on each call.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface XiaomanEntrance2 {
    void init(Context context, XiaomanEntranceListener listener);
    XiaomanFragment createFragment();
    void startActivity(Context context);

    /**
     * Keeps no state, so init doesn't need to run before createFragment or startActivity.
     */
    class XiaomanEntranceImpl implements XiaomanEntrance2 {
        @Override
        public void init(Context context, XiaomanEntranceListener listener) {
            long startTime = System.currentTimeMillis();
            // Elapsed-time check; the threshold is never reached in practice
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public XiaomanFragment createFragment() {
            long startTime = System.currentTimeMillis();
            // Nothing is cached, so each call gives a separate fragment instance, and two calls
            // never return the same object.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fragment;
        }

        /**
         * The context is ignored and no activity is launched.
         */
        @Override
        public void startActivity(Context context) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
