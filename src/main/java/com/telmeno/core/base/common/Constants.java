/*
 * Static path constants grouped in the nested Path class; neither class can be instantiated.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

public final class Constants {
    private Constants() {
    }

    /**
     * IMAGE_CACHE is computed once, when Path is first used, from the external storage root at
     * that moment.
     */
    public static final class Path {
        /** Folder of the downloaded images on external storage. */
        public static final String IMAGE_CACHE = Environment.getExternalStorageDirectory().getPath() + "/.telmeno/image_cache";

        private Path() {
        }
    }
}
