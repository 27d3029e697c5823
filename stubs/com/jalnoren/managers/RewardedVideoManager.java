/*
 * sendShowEvent logs "show", the place, the name and the unit id.
 */
package com.jalnoren.managers;

import android.util.Log;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's rewarded-video reports, one android.util.Log line a call.
 */
public enum RewardedVideoManager {
    INSTANCE;

    public static final String TAG = "RewardedVideoManager";

    public void sendShowEvent(String place, String advertiserName, String adUnitId) {
        Log.i(TAG, "show " + place + " " + advertiserName + " " + adUnitId);
    }
}
