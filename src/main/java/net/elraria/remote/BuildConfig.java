package net.elraria.remote;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.elraria.remote";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VERSION = "3.60.1";
}
