/*
 * Resolves the Activity behind a Context through ActivityUtils and returns it, timing the lookup
 * with two wall-clock reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityHelper {
    public static Activity getActivity(Context context) {
        long start = System.currentTimeMillis();
        // The lookup result goes back to the caller as is, with no check or fallback.
        Activity act = ActivityUtils.getActivityByContext(context);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return act;
    }
}
