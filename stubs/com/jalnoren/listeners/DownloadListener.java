/*
 * BaseDownloadManagerPao never calls onDownloading or onPause.
 */
package com.jalnoren.listeners;

import com.jalnoren.bean.BaseDownloadInfo;

/**
 * Stand-in for the host app's SDK, which is not this project's: what a download tells its caller.
 */
public interface DownloadListener {
    void onStart(BaseDownloadInfo baseDownloadInfo);

    void onDownloading(BaseDownloadInfo baseDownloadInfo);

    void onCompleted(BaseDownloadInfo baseDownloadInfo);

    void onPause(BaseDownloadInfo baseDownloadInfo);

    void onFailed(BaseDownloadInfo baseDownloadInfo, int code, String reason);
}
