/*
 * Vetoes changes to blocked preferences: every change is logged through SettingsActivity, then
 * accepted only when LauncherUtils does not report the preference's key as blocked.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;

import com.alroto.launcher.util.LauncherUtils;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Context context;

    PreferenceChangeListener(Context paramContext) {
        context = paramContext;
    }

    public final boolean onPreferenceChange(Preference preference, Object paramObject) {
        SettingsActivity.logPreferenceClick(preference);
        String key = preference.getKey();
        // Returning false makes the framework keep the old value.
        return !LauncherUtils.isPreferenceBlocked(context, key);
    }
}
