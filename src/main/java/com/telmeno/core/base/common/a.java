package com.telmeno.core.base.common;

import android.os.Environment;

/**
 * Download settings; {@link c#e} is the public folder a download is saved in, the downloads folder unless set.
 */
public final class a {
    private a() {
    }

    public static final class c {
        public String e = Environment.DIRECTORY_DOWNLOADS;
    }
}
