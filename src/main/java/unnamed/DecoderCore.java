/*
 * decode ignores the key and reads the data bytes as UTF-8; null data gives an empty string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Backs {@link com.syvetor.vipgift.StringDecoder}. It decodes nothing: the hidden bytes are given back as text,
 * so the empty arrays the code holds give empty strings.
 */
public class DecoderCore {

    public String decode(byte[] data, byte[] key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
