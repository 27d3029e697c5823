/*
 * An existing file gets onCompleted at once unless overwrite is set. Otherwise onStart runs, then,
 * on an OkHttp thread, onCompleted, or onFailed with code -1 for I/O errors.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.bean.BaseDownloadInfo;
import com.jalnoren.listeners.DownloadListener;
import com.jalnoren.utils.downloadutils.ApiManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's download manager. Downloads in the background with the host's
 * OkHttpClient.
 */
public class BaseDownloadManagerPao {
    /**
     * Downloads url to path, making its folders; an existing file is kept unless overwrite is set.
     */
    public static void startSimpleDownload(String url, String path, boolean overwrite, DownloadListener listener) {
        BaseDownloadInfo info = new BaseDownloadInfo(path);
        File file = new File(path);
        if (!overwrite && file.exists()) {
            listener.onCompleted(info);
            return;
        }
        listener.onStart(info);
        ApiManager.get().client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        listener.onFailed(info, r.code(), r.message());
                        return;
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream()) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    listener.onCompleted(info);
                } catch (IOException e) {
                    listener.onFailed(info, -1, e.toString());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed(info, -1, e.toString());
            }
        });
    }
}
