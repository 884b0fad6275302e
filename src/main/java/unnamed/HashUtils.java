/*
 * Hashes file contents or strings with a digest whose algorithm name is decoded at call time and
 * renders the result as hexadecimal text. The file path maps the whole file read-only into memory
 * and formats the digest through BigInteger, while the string path converts each digest byte
 * through the two-character table. Failures are printed and turn into a null result rather than an
 * exception; hash and md5 are plain aliases of hashString.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Indexed by the high and low four bits of each byte, so it needs one entry per value 0 to 15.
     */
    private static final String[] HEX_DIGITS = {};

    public static String hashFile(File file) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Maps the whole file at once; a missing or unreadable file throws here and the method
            // returns null.
            MappedByteBuffer buffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.update(buffer);
            // Signum 1 reads the digest as unsigned; BigInteger drops leading zeros, so a digest
            // beginning with zero bytes gives a string shorter than two characters per byte.
            str = new BigInteger(1, instance.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1695363089811L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String hashString(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = null;
        try {
            // A null argument throws NullPointerException here, which is caught, so the method
            // returns null.
            result = new String(str);
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            result = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1695363089811L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String hash(String str) {
        return hashString(str);
    }

    public static String md5(String str) {
        return hashString(str);
    }

    /**
     * Builds the text two characters per byte in input order; an empty array yields "".
     */
    public static String toHex(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        for (byte hex : bArr) {
            stringBuffer.append(toHex(hex));
        }
        String stringBuffer2 = stringBuffer.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363089811L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }

    private static String toHex(byte b) {
        int i = b;
        long currentTimeMillis = System.currentTimeMillis();
        // Maps the signed byte onto 0 to 255: -1 becomes 255, which splits into 15 and 15 for the
        // two table lookups below.
        if (i < 0) {
            i += 256;
        }
        int i2 = i / 16;
        int i3 = i % 16;
        String[] strArr = HEX_DIGITS;
        String str = strArr[i2] + strArr[i3];
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363089811L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
