/*
 * Logs at debug level under the tag DebugSystemPao.
 */
package com.jalnoren.plugins.pao;

import android.util.Log;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's SDK debug log, one android.util.Log line a call.
 */
public class DebugSystemPao {
    public static void sendSDKLog(String msg, String version, String type) {
        Log.d("DebugSystemPao", version + " " + type + " " + msg);
    }
}
