/*
 * Derives a 16-byte AES key and a 16-byte IV from the MD5 digests of the key text and the IV text,
 * encrypts the UTF-8 data with them in CBC mode and returns the ciphertext as Base64 on one line.
 */
package com.syvetor.basis.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts a request payload for the server: AES/CBC under the MD5 of a key and of an IV text, as Base64. */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String data, String key, String iv) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] keyBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] ivBytes = md5.digest(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        // PKCS5 padding always adds at least one byte, so 5 bytes of data give one 16-byte block
        // (24 Base64 characters) and 16 bytes give two blocks (44 characters); NO_WRAP keeps line
        // breaks out of the text.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
