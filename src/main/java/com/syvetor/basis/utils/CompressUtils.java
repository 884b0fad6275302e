/*
 * Deflates a byte array in memory at the given level, giving zlib-format bytes.
 */
package com.syvetor.basis.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 数据压缩（zlib）
 */
public class CompressUtils {

    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        // Each deflate call fills up to 1024 bytes, and the loop runs until the end of the stream
        // has been written, so output of any size is collected.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end frees the deflater's native memory at once instead of waiting for garbage
        // collection.
        deflater.end();
        return out.toByteArray();
    }
}
