/*
 * Nests an interface whose two string constants are each decoded once by StringDecoder.decode when
 * that interface is initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串编码存储工具类
 */
public class EncodedStrings {

    /**
     * 编码字符串存储接口。
     */
    public interface EncodedStringPair {

        String ENTRY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ENTRY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
