package com.telmeno.core.contentsdk.baidu;

public final class BuildConfig {
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String libraryPackageName = "com.telmeno.core.contentsdk.baidu";
    public static final int versionCode = 2232;
    public static final String versionName = "2.2.3.2.9.acme";
}
