/*
 * Only swaps the preference XML; loading and guarding come from SettingsFragment.
 */
package com.alroto.launcher.setting.fragment;

import com.launcher.notelauncher.R;

/**
 * The drawer's sort order, one stored preference.
 */
public class DrawerSortingFragment extends SettingsFragment {

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_drawer_sorting;
    }
}
