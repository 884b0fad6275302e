/*
 * Groups the nested settings class c; a itself cannot be instantiated.
 */
package com.telmeno.core.base.common;

/**
 * Download settings; {@link c#e} is the public folder a download is saved in.
 */
public final class a {
    private a() {
    }

    public static final class c {
        public String e;
    }
}
