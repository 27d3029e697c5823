package com.jalnoren.utils;

/**
 * Stand-in for the host app's SDK, which is not this project's: string helpers.
 */
public class StringUtil {
    /**
     * The last part of a path or URL path.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
