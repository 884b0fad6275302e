/*
 * Holds three string constants, each computed once by StringDecoder.decode when the interface is
 * first initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 编码字符串常量集合
 */
public interface EncodedKeySetOne {

    String KEY_PRIMARY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
