/*
 * Holds eight string constants, KEY_A to KEY_H, each computed by StringDecoder.decode from a pair
 * of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 编码字符串常量集合
 */
public interface EncodedKeySetTwo {

    /**
     * Interface fields are implicitly public static final, so each decode runs once when the
     * interface is initialised, not on every access.
     */
    String KEY_A = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_D = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_E = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_F = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_G = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_H = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
