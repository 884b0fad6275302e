/*
 * Decrypts RSA ciphertext made of key-sized blocks. It decodes the key and the data from Base64,
 * splits the data into modulus-length blocks, decrypts each with the same cipher and joins the
 * plain bytes as UTF-8 text. Any failure, including a bad key or a block of the wrong length, is
 * printed and gives null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) decryption of Base64 text with a Base64 PKCS#8 private key, block by block.
 */
public final class RSAUtils {
    private RSAUtils() {
    }

    public static String decryptByPrivate(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // Block size in bytes: a 2048-bit modulus gives 256, so 512 bytes of data are
            // decrypted as two blocks; each doFinal resets the cipher, so it can take the next
            // block.
            int blockSize = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
