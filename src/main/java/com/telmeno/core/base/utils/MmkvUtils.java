/*
 * Looks up the MMKV key-value store registered under the given id.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** Hands out the MMKV store of an id. */
public class MmkvUtils {

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
