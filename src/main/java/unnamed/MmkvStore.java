/*
 * Keeps a token and its save time, a long value and a name in one named MMKV store obtained from
 * MmkvUtils. Each getter reads one key and falls back to a default. Each saver writes one key,
 * except saveToken, which also stamps the current time so that getTime tells when the token was
 * last stored.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    /**
     * The store name and keys are decoded once, at class load. The keys must stay distinct, or one
     * saver would overwrite another's value.
     */
    private static final String STORE_NAME  = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TOKEN_KEY   = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TIME_KEY    = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String VALUE_KEY   = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NAME_KEY   = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The store is fetched anew on each call rather than cached, so every accessor below goes
     * through MmkvUtils.getMmkv with the same name.
     */
    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV result = MmkvUtils.getMmkv(STORE_NAME);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getToken() {
        long startTime = System.currentTimeMillis();
        // Returns an empty string when no token has been saved.
        String result = getStore().getString(TOKEN_KEY, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long getTime() {
        long startTime = System.currentTimeMillis();
        // Zero means saveToken has never run. Otherwise the value is System.currentTimeMillis at
        // save time, so subtracting it from the current time gives the token's age in
        // milliseconds.
        long result = getStore().getLong(TIME_KEY, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveToken(String token) {
        long startTime = System.currentTimeMillis();
        // The token and its time are written as two separate encode calls, token first, each on a
        // fresh getStore result.
        getStore().encode(TOKEN_KEY, token);
        getStore().encode(TIME_KEY, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getValue() {
        long startTime = System.currentTimeMillis();
        // Defaults to 0 when unset; the int literal is widened to long.
        long result = getStore().getLong(VALUE_KEY, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveValue(long value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(VALUE_KEY, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static String getName() {
        long startTime = System.currentTimeMillis();
        // An unset name and a saved empty name read back the same way, as an empty string.
        String result = getStore().getString(NAME_KEY, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveName(String name) {
        long startTime = System.currentTimeMillis();
        getStore().encode(NAME_KEY, name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
