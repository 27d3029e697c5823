package com.jalnoren.plugin.cer;

/**
 * Describe: 插件配置类
 */
public final class PluginConfig {

    /**
     * The build type of this binary: {@code release}, {@code debug}, etc.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * @see #APPLICATION_ID
     */
    @Deprecated
    public static final String PACKAGE_NAME = "com.jalnoren.plugin.cer";

    /**
     * 包名
     */
    public static final String APPLICATION_ID = "com.jalnoren.plugin.cer";

    /**
     * The user configured product flavor, if applicable.
     */
    public static final String FLAVOR = "";

    /**
     * The version code.
     */
    public static final int VERSION_CODE = 9480000;

    /**
     * The version name.
     *
     * @see #VERSION_CODE
     */
    public static final String VERSION_NAME = "9.48.00.00";

    /**
     * 是否调试环境
     */
    public static final boolean DEBUG = false;

}
