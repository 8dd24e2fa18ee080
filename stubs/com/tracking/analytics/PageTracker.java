package com.tracking.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service (not served here): logs each page shown and left. */
public final class PageTracker {
    private PageTracker() {
    }

    public static void onResume(Context context) {
        Log.d("PageTracker", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("PageTracker", "onPause " + context.getClass().getSimpleName());
    }
}
