/*
 * init hands the held Application to the utilcode library, so AppContextHolder.init must run
 * first; otherwise null is passed.
 */
package com.syvetor.basis.utils;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the base utilities before the app's SDKs: the util library that reads the app's meta-data.
 */
public class BasisInitializer {
    private static final BasisInitializer instance = new BasisInitializer();

    public static BasisInitializer getInstance() {
        return instance;
    }

    public void init() {
        Utils.init(AppContextHolder.getApplication());
    }
}
