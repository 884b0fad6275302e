/*
 * Holds twenty-three keys, KEY_A through KEY_W, each decoded by StringDecoder once when the
 * interface is initialized. The initializers run in declaration order on the first read of any
 * key. None is a compile-time constant, so other classes read them at run time instead of inlining
 * them. A decode that throws leaves the whole interface unusable, not only that key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_D = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_G = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_H = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_L = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_M = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_N = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_O = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_P = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_Q = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_R = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_S = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_T = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_U = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_V = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * KEY_W is the last key assigned. Code on the same thread that reads StringKeys during a
     * decode call sees null for this key and for any other not yet reached.
     */
    String KEY_W = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
