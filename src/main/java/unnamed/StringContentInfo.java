/*
 * Holds one immutable string as an AdItem; getValue returns it unchanged and prints an
 * elapsed-time message only when the read exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringContentInfo implements AdItem {

    private final String value;
    public StringContentInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        final long start = System.currentTimeMillis();
        String result = value;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
