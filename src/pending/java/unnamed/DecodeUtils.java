/*
 * Static wrapper that passes a string to MessageDecoder.decode and returns its result.
 */
package unnamed;

public class DecodeUtils {
    public static String decode(String msg) {
        return MessageDecoder.decode(msg);
    }
}
