/*
 * Supplies this module's identity to the content SDK's module contract. The version code is taken
 * straight from BuildConfig, and the code name is a string produced by StringDecoder at call time.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseContentModule;
import com.telmeno.core.contentsdk.base.module.ContentSdkModule;

public final class ContentBaseModule extends BaseContentModule implements ContentSdkModule{
    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the build's VERSION_CODE constant, so the module code changes only when the
        // build config changes.
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name is decoded on every call rather than stored, so each call repeats the
        // StringDecoder work.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
