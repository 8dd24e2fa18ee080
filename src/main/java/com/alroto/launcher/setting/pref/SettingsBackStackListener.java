/*
 * Keeps SettingsActivity's toolbar title matching the fragment tagged SETTINGS_FRAGMENT by
 * re-reading its title on every fragment back-stack change.
 */
package com.alroto.launcher.setting.pref;

import android.app.FragmentManager;

import com.alroto.launcher.setting.fragment.SettingsFragment;

final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SettingsActivity activity;

    SettingsBackStackListener(SettingsActivity paramSettingsActivity) {
        activity = paramSettingsActivity;
    }

    public final void onBackStackChanged() {
        // The fragment is looked up afresh each time rather than cached, so whichever fragment
        // currently holds the tag supplies the title.
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        activity.setToolbarTitle(fragment.getTitle());
    }
}
