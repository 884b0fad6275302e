/*
 * Holds three string constants in the nested KeyNames interface, each decoded once when that
 * interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NoteKeys {
    interface KeyNames {
        String nameKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
        String valueKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String stateKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
