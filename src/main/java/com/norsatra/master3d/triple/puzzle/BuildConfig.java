package com.norsatra.master3d.triple.puzzle;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norsatra.master3d.triple.puzzle";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.3.1";
    public static final int VERSION_CODE = 23081819;
}
