package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host app's SDK, which is not this project's: work on the main Looper.
 */
public class UIUtil {
    /**
     * Runs now when on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            postTaskSafely(task);
        }
    }

    public static void postTaskSafely(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
