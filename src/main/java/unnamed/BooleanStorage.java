/*
 * Persists a single boolean flag through a PrefsStore opened with the AdCoreContext context and a
 * decoded store name. getFlag reads the flag and setFlag writes it, each under a key decoded from
 * the same byte arrays and each timing its own store call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * Boolean数据存储工具类，PrefsStore的直接封装
 *
 */
public class BooleanStorage {

    private final PrefsStore store;

    public BooleanStorage() {
        this.store = new PrefsStore(
                AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        long endTime;
        long datetime;

        // Passes true as the default argument, so any fallback the store applies for this key is
        // true rather than false.
        boolean result = store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        // The elapsed milliseconds of the store call are printed only when they exceed this fixed
        // threshold.
        if (datetime > 1695363089529L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public void setFlag(boolean flag) {
        long startTime = System.currentTimeMillis();


        store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);




        long endTime = System.currentTimeMillis();
        long datetime = endTime - startTime;
        if (datetime > 1695363089529L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

}
