/*
 * Reads and writes one string value in a PrefsStore opened with the AdCoreContext context and a
 * decoded store name. getValue and setValue use a key decoded from the same byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * String数据存储工具类，PrefsStore的直接封装
 *
 */
public class StringStorage {

    private final PrefsStore store;

    public StringStorage() {
        this.store = new PrefsStore(
                AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();


        // Returns whatever the store yields for the key unchanged, with no default substituted
        // here.
        String value=store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));



        long endTime = System.currentTimeMillis();
        long datetime = endTime - startTime;
        if (datetime > 1695363089529L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setValue(String value) {
        long startTime = System.currentTimeMillis();


        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);




        long endTime = System.currentTimeMillis();
        long datetime = endTime - startTime;
        // Prints the elapsed time of the write only when it exceeds the fixed threshold.
        if (datetime > 1695363089529L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
