/*
 * One shared instance hands out the JDK's basic Base64 encoder, while the decoder comes from a
 * static method; neither adds line breaks.
 */
package unnamed;

import java.util.Base64;

/** Base64 text for the bytes the ciphers give. */
public class Codecs {
    private static final Codecs instance = new Codecs();

    public static Codecs encoding() {
        return instance;
    }

    public Base64.Encoder encoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder decoder() {
        return Base64.getDecoder();
    }
}
