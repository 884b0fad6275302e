/*
 * Exposes one default key string, decoded when the nested interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyHolder {

    interface Constants {
        String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
