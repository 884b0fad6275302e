/*
 * Static entry point that passes every decode call to one shared DecoderCore.
 */
package com.syvetor.vipgift;

import unnamed.DecoderCore;

public final class StringDecoder {

    private static final DecoderCore decoder = new DecoderCore();

    public static String decode(byte[] data, byte[] key) {
        return decoder.decode(data, key);
    }

}
