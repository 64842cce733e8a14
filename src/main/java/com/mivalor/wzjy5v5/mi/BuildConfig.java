package com.mivalor.wzjy5v5.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivalor.wzjy5v5.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "816.1";
  public static final int VERSION_CODE = 22;
}
