/*
 * Adapts AESUtils' string API to bytes. To encrypt, the input bytes are read as UTF-8 text and
 * AESUtils' Base64 result is decoded back to raw bytes. Decryption runs the same steps in reverse.
 */
package com.syvetor.basis.utils;

import android.util.Base64;

import com.telmeno.core.encode.AESUtils;

import java.nio.charset.StandardCharsets;

/**
 * The app's byte cipher for the account and report servers: AES under the app's key ({@link AESUtils#setKey}).
 * The maker's key and modes are not known here, so until a key is set both give null.
 */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        String encrypted = AESUtils.encrypt(new String(data, StandardCharsets.UTF_8));
        // A null result from AESUtils passes through as null instead of an exception.
        return encrypted == null ? null : Base64.decode(encrypted, Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] data) {
        String decrypted = AESUtils.decrypt(Base64.encodeToString(data, Base64.NO_WRAP));
        return decrypted == null ? null : decrypted.getBytes(StandardCharsets.UTF_8);
    }
}
