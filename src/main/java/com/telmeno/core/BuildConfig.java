package com.telmeno.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.telmeno.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 23601;
  public static final String VERSION_NAME = "2.36.0.1";

}
