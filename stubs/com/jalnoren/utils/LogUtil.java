package com.jalnoren.utils;

import android.util.Log;

import com.jalnoren.app.App;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's log, one android.util.Log line a call.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static boolean isDebug() {
        return App.get().debug;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void biapLog(String msg) {
        Log.i("biap", msg);
    }

    public static void inter(String msg) {
        Log.i("inter", msg);
    }
}
