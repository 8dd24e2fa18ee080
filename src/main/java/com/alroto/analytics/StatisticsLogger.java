/*
 * Each event is written at info level under TAG as the event name, a colon and the value.
 */
package com.alroto.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Writes statistics events to the log.
 */
public final class StatisticsLogger {
    public static final String TAG = "StatisticsLogger";

    private StatisticsLogger() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
