/*
 * Each recordEvent writes one Log.i line under TAG, its arguments joined by spaces.
 */
package com.jalnoren.analytics;

import android.util.Log;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's analytics, which only reports: each event is one android.util.Log line.
 */
public class AiolosAnalytics {
    public static final String TAG = "AiolosAnalytics";
    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void recordEvent(String eventId, String value) {
        Log.i(TAG, eventId + " " + value);
    }

    public void recordEvent(String eventId, String label, String value) {
        Log.i(TAG, eventId + " " + label + " " + value);
    }
}
