/*
 * Wraps an optional click listener so that every preference click is logged through
 * SettingsActivity and clicks on blocked keys never reach the wrapped listener.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;

import com.alroto.launcher.util.LauncherUtils;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    final Context context;
    final Preference.OnPreferenceClickListener listener;

    PreferenceClickListener( Context paramContext, Preference.OnPreferenceClickListener paramOnPreferenceClickListener) {
        context = paramContext;
        listener = paramOnPreferenceClickListener;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        String key = preference.getKey();
        // The result is true whenever the key is not blocked, even with no wrapped listener and
        // whatever that listener returns; it is false only for a blocked key.
        boolean res = true;
        if (!LauncherUtils.isPreferenceBlocked(context, key)) {
            if (listener != null) {
                listener.onPreferenceClick(preference);
            }
        } else {
            res = false;
        }
        return res;
    }
}
