/*
 * Holds fixed build values for a release build that is not in debug mode, with version code
 * 2080001.
 */
package com.syvetor.syhsdk;

public final class SdkConstants {

    public static final boolean DEBUG = false;
    public static final String CHANNEL = "";
    public static final String FLAVOR = "unspecified";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2080001;
}
