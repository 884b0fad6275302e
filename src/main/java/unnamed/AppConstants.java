/*
 * Holds app-wide constants: two plain directory names, an integer config version, and several
 * strings that StringDecoder.decode produces from byte arrays when the class is initialized.
 * Because they come from a method call, those strings are not compile-time constants and are not
 * inlined into callers.
 */
package unnamed;

/**
 * 应用字符串常量
 */
public class AppConstants {
    public static final String stringA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LOG_ROOT_DIR = "logs";
    public static final String APP_DIR = "app";
    public static final String stringC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_CHANNEL = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_ID = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * CONFIG_VERSION is a compile-time constant, so callers compile the value 0 into their own
     * code and must be recompiled if it changes.
     */
    public static final int CONFIG_VERSION = 0;
    public static final String UMENG_PUSH_SECRET = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
