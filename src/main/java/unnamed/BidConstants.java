/*
 * Exposes one shared string constant, decoded once when the interface loads.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface BidConstants {
    public static final String KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
