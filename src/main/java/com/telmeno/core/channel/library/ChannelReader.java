package com.telmeno.core.channel.library;

import android.content.Context;

import java.util.zip.ZipFile;

/** Reads the channel a build of the app was packed for: the comment of the installed APK's zip file. */
public class ChannelReader {

    /** The channel, or null when the APK carries none or cannot be read. */
    public static String read(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
