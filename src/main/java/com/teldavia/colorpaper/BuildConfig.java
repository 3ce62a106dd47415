package com.teldavia.colorpaper;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.teldavia.colorpaper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_a";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final Boolean IS_TEST_ENV = false;
}
