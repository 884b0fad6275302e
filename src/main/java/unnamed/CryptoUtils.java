/*
 * Encrypts and decrypts strings with a 16-character key, taking the cipher transformation and key
 * algorithm from decoded strings. encrypt turns the cipher bytes into text with Codecs' encoder,
 * and decrypt reverses this with Codecs.decoder() and then reads the result as UTF-8. A null key,
 * a wrong key length or any exception makes either method return "", so callers cannot tell a
 * failure from empty output.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Takes the key first and the value second, the opposite order from decrypt.
     */
    public static String encrypt(String key, String value) {
        long temp1 = System.currentTimeMillis();
        // A null key prints a message and returns "" before any cipher is created.
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // elapsed-time trace
            long temp2 = System.currentTimeMillis() - temp1;
            if (temp2 > 1695363088924L) {
                System.out.println(temp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // the key must be exactly 16 characters
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long temp3 = System.currentTimeMillis() - temp1;
            if (temp3 > 1695363088924L) {
                System.out.println(temp3 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The key length check counts chars, not bytes. For example, a 16-char key containing
            // one é gives 17 UTF-8 bytes here, not 16. key.getBytes() uses the default charset,
            // which is UTF-8 on Android.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // A null value throws here, and the catch then returns "".
            byte[] cipherText = cipher.doFinal(value.getBytes());
            // decrypt undoes this with Codecs.decoder(), so the two codecs must stay matched for
            // round trips to work.
            String result = Codecs.encoding().encoder().encodeToString(cipherText);
            long temp4 = System.currentTimeMillis() - temp1;
            if (temp4 > 1695363088924L) {
                System.out.println(temp4 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } catch (Exception ex) {
            long temp5 = System.currentTimeMillis() - temp1;
            if (temp5 > 1695363088924L) {
                System.out.println(temp5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Takes the value first and the key second, the reverse of encrypt.
     */
    public static String decrypt(String value, String key) {
        long temp7 = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long temp8 = System.currentTimeMillis() - temp7;
            if (temp8 > 1695363088924L) {
                System.out.println(
                        temp8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // the key must be exactly 16 characters
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long temp9 = System.currentTimeMillis() - temp7;
            if (temp9 > 1695363088924L) {
                System.out.println(temp9 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
        try {
            // The key bytes are explicitly UTF-8 here, while encrypt uses the default charset.
            // Both give the same bytes on Android.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Reverses encrypt's steps: turn the text back into bytes, decrypt them, then read the
            // result as UTF-8.
            byte[] cipherBytes = Codecs.decoder().decode(value);
            byte[] decryptedValue = cipher.doFinal(cipherBytes);
            String result = new String(decryptedValue, StandardCharsets.UTF_8.name());
            long temp10 = System.currentTimeMillis() - temp7;
            if (temp10 > 1695363088924L) {
                System.out.println(temp10 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } catch (Exception ex) {
            long temp11 = System.currentTimeMillis() - temp7;
            if (temp11 > 1695363088924L) {
                System.out.println(temp11 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
    }
}
