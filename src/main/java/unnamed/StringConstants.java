/*
 * Holds one default key, decoded once when the nested Keys interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants {

    interface Keys {
        String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
