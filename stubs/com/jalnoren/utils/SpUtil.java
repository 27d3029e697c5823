package com.jalnoren.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.app.App;

/**
 * Stand-in for the host app's SDK, which is not this project's: the app's SharedPreferences.
 */
public class SpUtil {
    private static SharedPreferences preferences() {
        return App.get().getSharedPreferences(App.get().getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
