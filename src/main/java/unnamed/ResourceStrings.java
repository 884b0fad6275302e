/*
 * Groups seven label strings in a nested interface, each implicitly public static final.
 * StringDecoder decodes them when Labels is first initialized, so none is a compile-time constant
 * and callers read them at run time.
 */
package unnamed;

/**
 * 字符串常量
 */
interface ResourceStrings {
    interface Labels {
        String labelA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelF = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
