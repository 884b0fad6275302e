/*
 * Groups string keys under nested interfaces. Each key is computed by StringDecoder.decode when
 * its interface is initialized, and interface fields are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    interface PrefKeys {
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface PrefKeysExtra {
            String key = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    interface TagKeys {
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface TagKeysExtra {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
