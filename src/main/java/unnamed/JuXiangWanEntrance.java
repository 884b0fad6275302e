/*
 * Declares an entrance with two operations, each taking an activity and an IntegralCallback. The
 * nested implementation only measures the time it takes for each call. It never touches the
 * activity, label or callback, so a caller waiting on the callback gets no response.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;

public interface JuXiangWanEntrance {

    void startActivity(Activity activity, JuXiangWanLabel label, IntegralCallback callback);
    void show(Activity activity, IntegralCallback callback);

    /**
     * Both methods return right away; apart from the timing check, neither has any effect.
     */
    class JuXiangWanEntranceImpl implements JuXiangWanEntrance {
        @Override
        public void show(Activity activity, IntegralCallback callback) {
            long startTime = System.currentTimeMillis();
            // Elapsed-time check; the threshold is never reached in practice
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * The label is ignored and no activity is started.
         */
        @Override
        public void startActivity(Activity activity, JuXiangWanLabel label, IntegralCallback callback) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
