/*
 * Holds keys shared across the launcher and reads them from the default SharedPreferences: the
 * first launch time that LauncherApplication stores, and the set of blocked preference keys.
 */
package com.alroto.launcher.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;

public final class LauncherUtils {
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_BLOCKED_PREFERENCES = "blocked_preference_keys";

    private LauncherUtils() {
    }

    /**
     * The time of the first launch, or -1 when none is recorded.
     */
    public static long getFirstLaunchTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_FIRST_LAUNCH_TIME, -1L);
    }

    public static boolean isPreferenceBlocked(Context context, String key) {
        // With no stored set, no key counts as blocked.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(KEY_BLOCKED_PREFERENCES, Collections.<String>emptySet()).contains(key);
    }
}
