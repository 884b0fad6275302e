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
}
