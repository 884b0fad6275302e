/*
 * A stateless singleton: each call asks MMKV for the store of that id, which requires MMKV to be
 * initialized first.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** Hands out the MMKV store of an id. */
public class MmkvManager {
    private static final MmkvManager instance = new MmkvManager();

    public static MmkvManager getInstance() {
        return instance;
    }

    public MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
