/*
 * Decrypts a string with a private key through RSAUtils.decryptByPrivate, timing the call and
 * returning its result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public final class RsaHelper {
    public static String decrypt(String privateKey, String encrypted) {
        long start = System.currentTimeMillis();
        // The argument order is swapped relative to this method: the encrypted text goes first,
        // then the key.
        String decrypted = RSAUtils.decryptByPrivate(encrypted, privateKey);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return decrypted;
    }
}
