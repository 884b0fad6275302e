// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash): crash reporting; records nothing.
package com.umeng.umcrash;

public class UMCrash {
    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
