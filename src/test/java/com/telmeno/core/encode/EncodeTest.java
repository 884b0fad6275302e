/*
 * Exercises two paths of the encode package. The first is EncodeUtils' AES body encoding and
 * header signing, keyed by whatever AESUtils.setKey last stored. The second is RSAUtils'
 * decryption of multi-block RSA data with a Base64 private key. setKey changes shared state, so
 * the first test sets the key before encoding and empties it at the end.
 */
package com.telmeno.core.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class EncodeTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void signedBodyRoundTripsWithTheAppKey() throws Exception {
        AESUtils.setKey(KEY);
        String body = new JSONObject().put("coin", 12).put("user", "u1").toString();
        String encoded = EncodeUtils.encode(body);
        assertNotEquals(body, encoded);
        assertEquals(body, EncodeUtils.decode(encoded));
        // Also round-trips through AESUtils with the key passed explicitly instead of the stored
        // one.
        assertEquals(body, AESUtils.decrypt(AESUtils.encrypt(body, KEY), KEY));

        JSONObject header = new JSONObject().put("b", 2).put("a", 1);
        String sign = EncodeUtils.generateSign(header);
        // The same pairs inserted in the other order give the same sign, so the signature does not
        // depend on JSONObject key order; the next line shows that a changed value does change it.
        assertEquals(sign, EncodeUtils.generateSign(new JSONObject().put("a", 1).put("b", 2)));
        assertNotEquals(sign, EncodeUtils.generateSign(header.put("a", 3)));
        AESUtils.setKey("");
        assertNull("no key, no encryption", EncodeUtils.encode(body));
    }

    @Test
    public void rsaDecryptsEveryBlockWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("config-").append(i).append(';');
        }
        byte[] plain = text.toString().getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit (128-byte) key encrypts at most 117
        // bytes at a time. The 290-byte text (ten 9-byte and twenty 10-byte entries) becomes
        // blocks of 117, 117 and 56 bytes, which is 384 bytes of ciphertext for decryptByPrivate
        // to split.
        for (int offset = 0; offset < plain.length; offset += 117) {
            encrypted.write(cipher.doFinal(plain, offset, Math.min(117, plain.length - offset)));
        }
        String data = Base64.encodeToString(encrypted.toByteArray(), Base64.NO_WRAP);
        // getEncoded gives the RSA private key in PKCS#8 form, Base64 encoded without line breaks
        // as decryptByPrivate receives it.
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals(text.toString(), RSAUtils.decryptByPrivate(data, privateKey));
        // A key that cannot be parsed yields null, not an exception.
        assertNull(RSAUtils.decryptByPrivate(data, "bad key"));
    }
}
