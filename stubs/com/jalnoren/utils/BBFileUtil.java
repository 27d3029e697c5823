package com.jalnoren.utils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host app's SDK, which is not this project's: file helpers.
 */
public class BBFileUtil {
    /**
     * The files in dir, or null when dir is no folder.
     */
    public static List<File> getFiles(File dir) {
        File[] files = dir.listFiles(File::isFile);
        return files == null ? null : Arrays.asList(files);
    }
}
