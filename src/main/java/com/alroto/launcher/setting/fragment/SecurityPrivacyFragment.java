/*
 * Clicks on the two app-list keys open AppPickerActivity with their own request code.
 */
package com.alroto.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.launcher.notelauncher.R;
import com.alroto.launcher.setting.sub.AppPickerActivity;

/**
 * The stored switch, and two items that pick apps for the activity's results 68 and 71.
 */
public class SecurityPrivacyFragment extends SettingsFragment {

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_security_privacy;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Any other key maps to 0, which starts nothing.
        int requestCode = "pref_picked_apps".equals(key) ? 68 : "pref_confirmed_apps".equals(key) ? 71 : 0;
        if (requestCode != 0) {
            // Started through the activity, so the result comes back to the activity, not to this
            // fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), AppPickerActivity.class), requestCode);
        }
        return true;
    }
}
