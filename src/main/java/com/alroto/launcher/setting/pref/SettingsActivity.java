/*
 * Hosts the settings fragments under a toolbar and lends them static helpers for logging clicks,
 * checking the home default and wrapping preferences in the guard. onCreate adds the home
 * SettingsFragment only on a fresh start and always registers the back-stack listener;
 * showDefaultLauncherDialog pairs a LauncherHelper with a HomeResetClickListener that receives
 * both the helper and this activity.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.launcher.notelauncher.R;
import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.helper.LauncherHelper;
import com.alroto.launcher.setting.fragment.SettingsFragment;

/**
 * The settings home: lists the settings screens under the toolbar.
 */
public class SettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;

    public static void logPreferenceClick(Preference preference) {
        // Analytics failures are swallowed so they never break click handling.
        try {
            StatisticsLogger.logEvent(preference.getContext(), "SettingsActivity_onPreferenceClick", preference.getKey());
        } catch (Exception e) {
        }
    }

    /**
     * True when HOME already goes to one default activity instead of the system's chooser.
     */
    public static boolean shouldShowResolver(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Without a default, resolution lands on the system chooser in package android; a null
        // result also gives false.
        return info != null && !"android".equals(info.activityInfo.packageName);
    }

    /**
     * Sends the preference's clicks and value changes through the blocked-key guard.
     */
    public static void guardPreference(Preference preference, Preference.OnPreferenceClickListener listener) {
        // Each call replaces any click and change listeners the preference already had.
        preference.setOnPreferenceClickListener(new PreferenceClickListener(preference.getContext(), listener));
        preference.setOnPreferenceChangeListener(new PreferenceChangeListener(preference.getContext()));
    }

    public final void setToolbarTitle(String title) {
        // Before onCreate the toolbar is null, so an early call is ignored.
        if (toolbar != null) toolbar.setTitle(title);
    }

    public final void showDefaultLauncherDialog() {
        LauncherHelper helper = new LauncherHelper(this);
        helper.show(new HomeResetClickListener(helper, this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be found before it becomes the action bar; the field also serves
        // setToolbarTitle.
        setSupportActionBar(toolbar);
        // A re-created activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragment_container, new SettingsFragment(), "SETTINGS_FRAGMENT").commit();
        // Registered on every creation, re-creation included, since listeners are not kept in the
        // saved state.
        getFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
    }
}
