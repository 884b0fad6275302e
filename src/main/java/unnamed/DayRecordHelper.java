/*
 * Records when something was last shown and answers whether that moment falls on the current
 * calendar day. recordToday writes the current time in milliseconds to a private SharedPreferences
 * file, and wasShownToday reads it back and compares year and day of year. Both need AdCoreContext
 * to hold a context.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Calendar;

public class DayRecordHelper {

    /**
     * Both methods use the same file and key, so wasShownToday reads exactly what recordToday
     * wrote.
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShownKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        long startTs = System.currentTimeMillis();
        // Without a context nothing is stored, so a later wasShownToday keeps returning false.
        if (AdCoreContext.getContext() != null) {
            long ts = Calendar.getInstance().getTimeInMillis();
            AdCoreContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(lastShownKey, ts).apply();
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean wasShownToday() {
        long startTs = System.currentTimeMillis();
        boolean ret = false;
        if (AdCoreContext.getContext() == null) {
            ret = false;
        } else {
            long last = AdCoreContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getLong(lastShownKey, 0);
            // 0 is the getLong default, meaning nothing was ever recorded.
            if (last == 0) {
                ret = false;
            } else {
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(last);
                Calendar now = Calendar.getInstance();
                // Both fields must match: day 10 of one year and day 10 of the next year give
                // false.
                ret = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                        && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
            }
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
