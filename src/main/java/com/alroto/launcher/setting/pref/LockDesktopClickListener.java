/*
 * Built with the desktop settings activity and its lock checkbox; each click goes to that activity
 * class's logging.
 */
package com.alroto.launcher.setting.pref;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Logs a click on the lock-desktop switch; the switch toggles itself.
 */
final class LockDesktopClickListener implements Preference.OnPreferenceClickListener {
    final DesktopScreenManagementPrefActivity activity;
    final CheckBoxPreference checkBox;

    LockDesktopClickListener(DesktopScreenManagementPrefActivity paramActivity, CheckBoxPreference paramCheckBox) {
        activity = paramActivity;
        checkBox = paramCheckBox;
    }

    public final boolean onPreferenceClick(Preference preference) {
        DesktopScreenManagementPrefActivity.logPreferenceClick(preference);
        // CheckBoxPreference handles its own toggle in onClick, which runs before this listener,
        // so the return value does not decide the toggle.
        return true;
    }
}
