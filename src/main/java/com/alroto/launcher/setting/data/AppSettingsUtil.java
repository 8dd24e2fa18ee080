/*
 * The security switch is read with false as its default, and each app list is saved as a string
 * set under its own key, so both lists share one split routine.
 */
package com.alroto.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The security settings, kept in the default SharedPreferences. App lists arrive as package names
 * joined by commas.
 */
public final class AppSettingsUtil {
    public static final String KEY_SWITCH_STATE = "pref_security_switch";
    public static final String ACTION_SWITCH_STATE_CHANGED = "com.launcher.notelauncher.SWITCH_STATE_CHANGED";

    private AppSettingsUtil() {
    }

    public static boolean getSwitchState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SWITCH_STATE, false);
    }

    public static void savePickedApps(Context context, String apps) {
        saveApps(context, "picked_apps", apps);
    }

    public static void saveConfirmedApps(Context context, String apps) {
        saveApps(context, "confirmed_apps", apps);
    }

    private static void saveApps(Context context, String key, String apps) {
        // Splitting a,b,a gives three parts and the set keeps a and b; order is lost, and each
        // save replaces the whole earlier set.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(key, new HashSet<>(Arrays.asList(TextUtils.split(apps, ",")))).apply();
    }
}
