package com.jalnoren.utils;

import android.util.Log;

/**
 * Stand-in for the host app's SDK, which is not this project's: the calls back to the game, one android.util.Log line each.
 */
public class GameCallbackManager {
    public static final String TAG = "GameCallback";

    public static void gameCallback(String name) {
        Log.i(TAG, name);
    }

    public static void gameCallback(String name, String key, String value) {
        Log.i(TAG, name + " " + key + "=" + value);
    }
}
