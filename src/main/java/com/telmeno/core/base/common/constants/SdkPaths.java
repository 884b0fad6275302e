/*
 * Holds the log file path, resolved once from the external storage root when the class loads.
 */
package com.telmeno.core.base.common.constants;

import android.os.Environment;

public final class SdkPaths {
    /** The SDK's log file on external storage. */
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/.telmeno/log/log.txt";

    private SdkPaths() {
    }
}
