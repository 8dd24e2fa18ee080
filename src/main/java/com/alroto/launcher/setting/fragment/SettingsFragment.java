/*
 * onCreate inflates the XML that getPreferencesResId names and wraps each top-level preference
 * with SettingsActivity.guardPreference, passing itself as the click listener; subclasses override
 * the resource and the click handling. Here, clicks start the sub-screens or ask the hosting
 * SettingsActivity for the default-launcher dialog.
 */
package com.alroto.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.launcher.notelauncher.R;
import com.alroto.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.alroto.launcher.setting.pref.DesktopScreenManagementPrefActivity;
import com.alroto.launcher.setting.pref.DrawerSortingPrefActivity;
import com.alroto.launcher.setting.pref.SettingsActivity;

/**
 * A settings screen whose every preference goes through the blocked-key guard. This one is the
 * settings home; its items open the other screens.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResId());
        PreferenceScreen screen = getPreferenceScreen();
        // Only the screen's direct children are wrapped; preferences inside a category are not
        // reached.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            SettingsActivity.guardPreference(screen.getPreference(i), this);
        }
    }

    protected int getPreferencesResId() {
        return R.xml.settings;
    }

    /**
     * Valid only after onCreate; a screen without a title gives the text null.
     */
    public String getTitle() {
        return String.valueOf(getPreferenceScreen().getTitle());
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "pref_desktop_screen_management":
                DesktopScreenManagementPrefActivity.start(getActivity());
                break;
            case "pref_drawer_sorting":
                DrawerSortingPrefActivity.start(getActivity());
                break;
            case "pref_security_privacy":
                CommonSecurityAndPrivacyPrefActivity.start(getActivity());
                break;
            case "pref_default_launcher":
                ((SettingsActivity) getActivity()).showDefaultLauncherDialog();
                break;
        }
        // True for every key, unmatched ones included.
        return true;
    }
}
