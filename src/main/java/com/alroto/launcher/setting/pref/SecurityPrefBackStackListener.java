/*
 * Retitles the security and privacy screen's toolbar from the fragment tagged SETTINGS_FRAGMENT
 * each time that activity's fragment back stack changes.
 */
package com.alroto.launcher.setting.pref;

import android.app.FragmentManager;

import com.alroto.launcher.setting.fragment.SettingsFragment;

final class SecurityPrefBackStackListener implements FragmentManager.OnBackStackChangedListener {

    final CommonSecurityAndPrivacyPrefActivity activity;

    SecurityPrefBackStackListener(CommonSecurityAndPrivacyPrefActivity paramCommonSecurityAndPrivacyPrefActivity) {
        activity = paramCommonSecurityAndPrivacyPrefActivity;
    }

    public final void onBackStackChanged() {
        // Registered in onCreate after the fragment is added under this tag, so the lookup finds
        // that fragment.
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        activity.setToolbarTitle(fragment.getTitle());
    }
}
