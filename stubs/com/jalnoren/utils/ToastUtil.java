package com.jalnoren.utils;

import android.widget.Toast;

import com.jalnoren.app.App;

/**
 * Stand-in for the host app's SDK, which is not this project's: toasts.
 */
public class ToastUtil {
    public static void showToastShort(String text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show();
    }
}
