/*
 * Holds one text value, decoded once when TextConstants is initialized by the first read of
 * TEXT_DEFAULT.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextConstants {

    String TEXT_DEFAULT = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
