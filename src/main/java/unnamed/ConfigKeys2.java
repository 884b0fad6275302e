/*
 * Holds eight shared string keys, each decoded from byte arrays by StringDecoder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {

    /**
     * Interface fields are implicitly public static final, so each value is decoded once when the
     * interface is initialized and then shared by every reader.
     */
    String ConfigKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ConfigKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
