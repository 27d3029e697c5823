/*
 * Fixed build constants for this plugin package: a release build with debugging off, plus version
 * values; LIBRARY_PACKAGE holds the same string as PACKAGE_NAME.
 */
package com.jalnoren.plugin.rewardedvideo;

public final class RewardedVideoConfig {

    public static final boolean DEBUG = false;
    @Deprecated
    public static final String LIBRARY_PACKAGE = "com.jalnoren.plugin.rewardedvideo";
    public static final String PACKAGE_NAME    = "com.jalnoren.plugin.rewardedvideo";
    public static final String BUILD_TYPE      = "release";
    public static final String FLAVOR          = "";
    public static final int    VERSION_CODE    = 9480000;
    public static final String VERSION_NAME    = "9.48.00.00";
}
