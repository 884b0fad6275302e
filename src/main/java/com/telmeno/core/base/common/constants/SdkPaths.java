package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/** Files the SDK writes on the device. */
public class SdkPaths {
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "logs" + File.separator + "sdk_log.txt";
}
