/*
 * Carries only the target path.
 */
package com.jalnoren.bean;

/**
 * Stand-in for the host app's SDK, which is not this project's: what a download reports about itself.
 */
public class BaseDownloadInfo {
    private final String filePath;

    public BaseDownloadInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
