package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** File helpers of the SDK. */
public class BytesUtils {

    /** Appends {@code text} to the file at {@code path}, making the file and its folders when missing. */
    public static void appendText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
