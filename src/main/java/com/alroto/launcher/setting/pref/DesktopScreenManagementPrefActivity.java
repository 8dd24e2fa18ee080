/*
 * Shows the desktop screen management preferences from an XML resource and wires two of them to
 * click listeners. The lock-desktop checkbox gets a LockDesktopClickListener that holds this
 * activity and the checkbox, and the how-to-add-desktop entry gets a HowToAddDesktopClickListener;
 * each is skipped when the XML has no preference under that key. The static helpers show a dialog
 * explaining how to add a desktop, start this screen with a logged event, and log preference
 * clicks. Page views go to PageTracker on resume and pause.
 */
package com.alroto.launcher.setting.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.tracking.analytics.PageTracker;
import com.launcher.notelauncher.R;
import com.alroto.analytics.StatisticsLogger;

public class DesktopScreenManagementPrefActivity extends PreferenceActivity {
    /**
     * Package-private and static so click listeners in this package can open the dialog on a given
     * activity; the dialog has only a title and a message, with no buttons.
     */
    static void showHowToAddDesktopDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pref_desktop_how_to_add_desktop_title);
        builder.setMessage(R.string.pref_destop_how_to_add_desktop_content);
        builder.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DesktopScreenManagementPrefActivity.class);
        context.startActivity(intent);
        StatisticsLogger.logEvent(context, "StartPrefActivity",  DesktopScreenManagementPrefActivity.class.getSimpleName());
    }

    public static void logPreferenceClick(Preference preference) {
        try {
            // Logging is best effort: any exception, such as one from a null preference, is
            // swallowed so it never interrupts the click handling that called it.
            StatisticsLogger.logEvent(preference.getContext(), "ScreenManagementPrefActivity_onPreferenceClick", preference.getKey());
        } catch (Exception e) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_desktop_screen_management);
        final android.preference.CheckBoxPreference lockDesktop = (android.preference.CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (lockDesktop != null) {
            lockDesktop.setOnPreferenceClickListener(new LockDesktopClickListener(this,lockDesktop));
        }

        Preference howToDesktop = findPreference("pref_destop_how_to_add_desktop");
        if (howToDesktop != null) {
            howToDesktop.setOnPreferenceClickListener(new HowToAddDesktopClickListener(this));
        }
    }

    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }
}
