/*
 * Each click is first logged through the activity class's static logPreferenceClick, then the
 * how-to-add-desktop dialog opens for the stored activity; returning true marks the click handled.
 */
package com.alroto.launcher.setting.pref;

import android.preference.Preference;

final class HowToAddDesktopClickListener implements Preference.OnPreferenceClickListener {
    final DesktopScreenManagementPrefActivity activity;

    HowToAddDesktopClickListener(DesktopScreenManagementPrefActivity paramActivity) {
        activity = paramActivity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        DesktopScreenManagementPrefActivity.logPreferenceClick(preference);
        DesktopScreenManagementPrefActivity.showHowToAddDesktopDialog(activity);
        return true;
    }
}
