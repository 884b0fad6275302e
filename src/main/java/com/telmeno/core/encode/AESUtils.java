/*
 * Static AES helpers: the one-argument forms use the shared appKey, read at each call, and the
 * two-argument forms take any key. Each call builds a fresh Cipher. Any failure, such as null
 * input, bad Base64, a wrong key length or bad padding, is printed and returned as null, so
 * callers must check for null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of request fields, as Base64 text. The app's key is set once through
 * {@link #setKey(String)}; the maker's key is not known here, so until a key is set encryption gives null.
 */
public final class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * Package-visible so EncodeUtils can fold it into request signatures; volatile so a key set on
     * one thread is seen by calls on others.
     */
    static volatile String appKey = "";

    private AESUtils() {
    }

    /** Sets the app's key: 16, 24 or 32 characters. */
    public static void setKey(String key) {
        appKey = key;
    }

    public static String encrypt(String content) {
        return encrypt(content, appKey);
    }

    public static String decrypt(String content) {
        return decrypt(content, appKey);
    }

    public static String encrypt(String content, String key) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String content, String key) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 byte count, not its character count, picks the AES size: 16, 24 or 32
        // bytes give 128, 192 or 256 bits, and any other length makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
