package net.elraria;

public final class BuildConfig {
   public static final String APPLICATION_ID = "app.selgros";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String[] ENABLED_LANGUAGES = new String[]{"pl"};
   public static final String FLAVOR = "production";
   public static final String[] HIDE_LANGUAGE = new String[]{"de", "ru", "ro"};
   public static final boolean SHOW_TEST_SERVERS = false;
   public static final boolean SHOW_UAT_SERVERS = false;
   public static final int VERSION_CODE = 435;
   public static final String VERSION_NAME = "3.60.1";
}
