/*
 * Holds preference key strings that StringDecoder decodes once, when the class loads; only keyOne
 * and keyTwo are visible outside.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class PrefKeys {

    private static final String keyHidden = StringDecoder.decode(new byte[]{

    }, new byte[]{});
    public static final String keyOne = StringDecoder.decode(new byte[]{

    }, new byte[]{

    });
    public static final String keyTwo = StringDecoder.decode(new byte[]{

    }, new byte[]{

    });
}
