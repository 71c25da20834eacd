package com.solbedor.holeymoley;

/** Generated from src/main/java-templates by templating-maven-plugin (stands in for the Android Gradle plugin's BuildConfig). */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "${android.applicationId}";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = ${android.versionCode};
    public static final String VERSION_NAME = "${android.versionName}";
}
