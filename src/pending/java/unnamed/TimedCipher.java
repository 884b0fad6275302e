/*
 * Turns strings into Base64 text and back, running their bytes through ByteCipher and timing each
 * call. encryptString takes the string's bytes in a charset named by StringDecoder, passes them to
 * encrypt (ByteCipher.encode), then Base64-encodes the result. decryptString does the reverse:
 * Base64 decode, then decrypt (ByteCipher.decode), then a string in the same charset. Each public
 * method notes its start time and prints the elapsed milliseconds, plus a decoded suffix, only
 * when that value exceeds a fixed threshold. main decrypts a decoded constant and prints the
 * result.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

// Byte and Base64 string wrappers around ByteCipher that print the elapsed time when it exceeds a threshold.
public class TimedCipher {
    /**
     * Returns null when the charset name is not supported. The nested decrypt call times itself,
     * so one call can print two elapsed values: the inner one first, then the outer one.
     */
    public static String decryptString(String str) {
        String sb;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Flag 0 is Base64.DEFAULT. Only the String constructor here declares
            // UnsupportedEncodingException, and it throws it if the decoded charset name is
            // unknown.
            sb = new String(decrypt(Base64.decode(str, 0)), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The timing check is repeated here because the early return skips the check after the
            // try block.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1695363089181L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1695363089181L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    /**
     * Has no error handling. The bytes go to ByteCipher.encode with argument 1, and the result is
     * returned unchanged; the timing only adds output.
     */
    public static byte[] encrypt(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] encoded = ByteCipher.encode(bArr, 1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363089181L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encoded;
    }

    public static String encryptString(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stays null, so it is what the failure branch returns.
        String str2 = null;
        try {
            // getBytes throws UnsupportedEncodingException for an unknown charset name. With flag
            // 0 (DEFAULT), Android's encoder inserts line breaks, so the output can span several
            // lines.
            String encodeToString = Base64.encodeToString(encrypt(str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), 0);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1695363089181L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return encodeToString;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1695363089181L) {
                PrintStream printStream2 = System.out;
                printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
    }

    /**
     * This is the counterpart of encrypt. decryptString relies on it to reverse what encrypt
     * produced.
     */
    public static byte[] decrypt(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] decoded = ByteCipher.decode(bArr);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363089181L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decoded;
    }

    public static void main(String[] strArr) {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream printStream = System.out;
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null from a failed decryptString prints as "null" and does not throw.
        printStream.println(decryptString(str));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363089181L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
