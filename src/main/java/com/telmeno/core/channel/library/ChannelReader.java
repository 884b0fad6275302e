/*
 * Returns the channel string stored as the installed APK's ZIP comment, trimmed of whitespace.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel the packer wrote into the APK's ZIP comment; an APK without one has the channel "".
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static String read(Context context) {
        // try-with-resources closes the zip on every path, including a failed read.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
