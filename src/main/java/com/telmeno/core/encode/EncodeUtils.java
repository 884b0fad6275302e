/*
 * Thin wrappers that route request bodies through AESUtils with the shared app key, plus an MD5
 * signature over a header object.
 */
package com.telmeno.core.encode;

import com.telmeno.core.base.utils.BytesUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The signed and encrypted form of the SDK's requests: bodies go out and come back AES-encrypted with the app's key
 * ({@link AESUtils#setKey(String)}); the header is signed with the MD5 of its sorted fields and that key.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String content) {
        return AESUtils.encrypt(content);
    }

    public static String decode(String content) {
        return AESUtils.decrypt(content);
    }

    /**
     * Keys are sorted so the signature does not depend on JSONObject's iteration order. For a
     * header {b:2, a:1} the signed text is "a=1&b=2&", trailing ampersand included, followed by
     * the app key, and the md5 of BytesUtils over it is returned.
     */
    public static String generateSign(JSONObject header) {
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = header.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append('=').append(header.opt(key)).append('&');
        }
        return BytesUtils.md5(builder.toString() + AESUtils.appKey);
    }
}
