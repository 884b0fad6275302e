/*
 * Static helpers for UTF-8 decoding, appending text to a file, recursive folder size and deletion,
 * an MD5 hex digest, and directory creation.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class BytesUtils {
    private BytesUtils() {
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static void appendText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Parent folders are created first so that appending to a new path works; if mkdirs fails,
        // the writer's IOException shows it later.
        if (parent != null) {
            parent.mkdirs();
        }
        // The true flag opens the file in append mode, so existing content is kept and the text
        // goes at the end.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The size of a file, or of all files under a folder. */
    public static long getFileSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles can return null, for example for an unreadable folder, which then counts as
        // empty.
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(String path) {
        File file = new File(path);
        // Children are deleted first because a folder must be empty before it can be deleted; for
        // a plain file listFiles is null, so only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest always gives
                // 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void initDirectory(String path) {
        // The result of mkdirs is ignored, so a folder that already exists or cannot be created
        // goes unreported.
        new File(path).mkdirs();
    }
}
