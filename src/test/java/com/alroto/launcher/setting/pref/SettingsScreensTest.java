/*
 * Drives the launcher's settings screens under Robolectric: each test sets up one screen activity,
 * clicks its preferences and checks what follows. The checks cover started activities, dialogs,
 * stored SharedPreferences values, HomeReset's enabled state and the StatisticsLogger lines read
 * back from ShadowLog. Most screens are reached through the PreferenceFragment they add under the
 * tag SETTINGS_FRAGMENT, while the desktop screen is queried on the activity itself. Where a
 * screen must see stored state from the start, that state is committed before the screen is built.
 */
package com.alroto.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.setting.data.AppSettingsUtil;
import com.alroto.launcher.setting.sub.AppPickerActivity;
import com.alroto.launcher.setting.sub.HomeReset;
import com.alroto.launcher.util.LauncherUtils;
import com.launcher.notelauncher.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used to read HomeReset's component enabled state, which the default-launcher tests expect to
     * flip between enabled and disabled.
     */
    private final ComponentName homeReset = new ComponentName(app, HomeReset.class);

    /**
     * Works only on screens that add a PreferenceFragment tagged SETTINGS_FRAGMENT. A missing
     * fragment fails with a NullPointerException, and an unknown key gives null.
     */
    private static Preference pref(Activity activity, String key) {
        return ((PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).findPreference(key);
    }

    /**
     * Runs Preference's own click path: a disabled preference ignores it; otherwise onClick runs,
     * then the click listener, then the preference's intent unless the listener returned true.
     * Passing a null screen skips the fragment's tree-click callback.
     */
    private static void click(Preference preference) {
        preference.performClick((PreferenceScreen) null);
    }

    /**
     * Returns the messages under StatisticsLogger.TAG in the order they were logged, which the
     * exact-list assertions rely on. ShadowLog is cleared for each test, so only this test's
     * events appear.
     */
    private static List<String> logged() {
        String[] events = ShadowLog.getLogsForTag(StatisticsLogger.TAG).stream().map(item -> item.msg).toArray(String[]::new);
        return Arrays.asList(events);
    }

    /**
     * String.valueOf turns a missing title into the text null, so an untitled screen fails the
     * equality check instead of throwing.
     */
    private static String toolbarTitle(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void homeListsTheScreensAndEachItemOpensOne() {
        SettingsActivity home = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Settings", toolbarTitle(home));
        String[][] items = {
                {"pref_desktop_screen_management", DesktopScreenManagementPrefActivity.class.getName()},
                {"pref_drawer_sorting", DrawerSortingPrefActivity.class.getName()},
                {"pref_security_privacy", CommonSecurityAndPrivacyPrefActivity.class.getName()}};
        for (String[] item : items) {
            // getNextStartedActivity removes the intent it returns, so each pass reads the
            // activity started by its own click.
            click(pref(home, item[0]));
            assertEquals(item[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Both log forms are expected: the clicked key under the
        // SettingsActivity_onPreferenceClick prefix, and the started screen's simple class name
        // under StartPrefActivity.
        assertTrue(logged().contains("SettingsActivity_onPreferenceClick: pref_security_privacy"));
        assertTrue(logged().contains("StartPrefActivity: DrawerSortingPrefActivity"));
    }

    @Test
    public void blockedKeyNeitherActsNorChangesAndEveryAttemptIsLogged() {
        // commit stores synchronously and runs before either screen is built, so both screens see
        // the blocked keys from their first read.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet(LauncherUtils.KEY_BLOCKED_PREFERENCES,
                new HashSet<>(Arrays.asList("pref_drawer_sorting", AppSettingsUtil.KEY_SWITCH_STATE))).commit();
        SettingsActivity home = Robolectric.setupActivity(SettingsActivity.class);
        click(pref(home, "pref_drawer_sorting"));
        assertNull(shadowOf(home).getNextStartedActivity());

        CommonSecurityAndPrivacyPrefActivity security = Robolectric.setupActivity(CommonSecurityAndPrivacyPrefActivity.class);
        click(security.switchPreference);
        assertFalse(security.switchPreference.isChecked());
        assertFalse(AppSettingsUtil.getSwitchState(app));
        // The list must match exactly. One click on the switch must log two entries, both under
        // the SettingsActivity prefix, and the blocked drawer-sorting item must log no
        // StartPrefActivity line.
        assertEquals(Arrays.asList("SettingsActivity_onPreferenceClick: pref_drawer_sorting",
                "SettingsActivity_onPreferenceClick: pref_security_switch",
                "SettingsActivity_onPreferenceClick: pref_security_switch"), logged());
    }

    @Test
    public void defaultLauncherResetEnablesHomeResetAndFiresHome() {
        SettingsActivity home = Robolectric.setupActivity(SettingsActivity.class);
        click(pref(home, "pref_default_launcher"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(homeReset));
        Intent fired = shadowOf(app).getNextStartedActivity();
        assertTrue(fired.hasCategory(Intent.CATEGORY_HOME));
        // With no HOME entry registered in the package manager, the intent is expected to name the
        // system chooser class as its component.
        assertEquals("com.android.internal.app.ResolverActivity", fired.getComponent().getClassName());
        // HomeReset finishes as soon as it is set up and disables its own component again, which
        // the next assertion reads.
        assertTrue(Robolectric.setupActivity(HomeReset.class).isFinishing());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(homeReset));
    }

    @Test
    public void homeResetGoesStraightHomeWithoutADefaultAndIsDisabledAgainWhenHomeFails() {
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        // A HOME resolve entry owned by the package android is what makes shouldShowResolver
        // return false.
        chooser.activityInfo.packageName = "android";
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(homeIntent, chooser);
        assertFalse(SettingsActivity.shouldShowResolver(app));
        SettingsActivity home = Robolectric.setupActivity(SettingsActivity.class);
        home.showDefaultLauncherDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The HOME intent then carries no component, so it goes to whatever answers HOME instead
        // of the chooser.
        assertNull(shadowOf(app).getNextStartedActivity().getComponent());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. Removing the android entry leaves HOME unresolved, so the start
        // fails.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(homeIntent, "android");
        home.showDefaultLauncherDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click does not throw, so the failed start is handled along the click's path, and
        // HomeReset must end up disabled again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(homeReset));
    }

    @Test
    public void desktopScreenManagementTogglesTheLockAndShowsHowToAddADesktop() {
        DesktopScreenManagementPrefActivity desktop = Robolectric.setupActivity(DesktopScreenManagementPrefActivity.class);
        assertEquals("Desktop screen management", desktop.getTitle());
        // The cast is to this package's CheckBoxPreference; android.preference.CheckBoxPreference
        // is not imported.
        CheckBoxPreference lock = (CheckBoxPreference) desktop.findPreference("pref_desktop_lock_desktop");
        click(lock);
        assertTrue(lock.isChecked());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_desktop_lock_desktop", false));
        click(desktop.findPreference("pref_destop_how_to_add_desktop"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("How to add a desktop", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // This screen logs under the ScreenManagementPrefActivity prefix, one line per click, in
        // click order.
        assertEquals(Arrays.asList("ScreenManagementPrefActivity_onPreferenceClick: pref_desktop_lock_desktop",
                "ScreenManagementPrefActivity_onPreferenceClick: pref_destop_how_to_add_desktop"), logged());
    }

    @Test
    public void drawerSortingKeepsTheSortOrderUnderATallerToolbar() {
        DrawerSortingPrefActivity drawer = Robolectric.setupActivity(DrawerSortingPrefActivity.class);
        assertEquals("Drawer sorting", toolbarTitle(drawer));
        // The toolbar's parent is expected to take the height of R.dimen.sort_dialog_height, and
        // the divider under it must be hidden.
        View toolbarContainer = (View) drawer.findViewById(R.id.toolbar).getParent();
        assertEquals(drawer.getResources().getDimensionPixelSize(R.dimen.sort_dialog_height), toolbarContainer.getHeight());
        assertEquals(View.GONE, drawer.findViewById(R.id.toolbar_divider).getVisibility());
        ListPreference order = (ListPreference) pref(drawer, "pref_drawer_sort_order");
        assertEquals("name", order.getValue());
        // Only the listener's answer is checked. Calling a ListPreference's change listener
        // directly does not store install_time in the preference.
        assertTrue(order.getOnPreferenceChangeListener().onPreferenceChange(order, "install_time"));
    }

    @Test
    public void securityItemsPickAppsAndTheResultsAreSaved() {
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.setupActivity(CommonSecurityAndPrivacyPrefActivity.class);
        assertEquals("Security and privacy", toolbarTitle(security));
        // 68 asks for picked apps and 71 for confirmed apps, and each started request must carry
        // its own code back.
        for (int requestCode : new int[]{68, 71}) {
            click(pref(security, requestCode == 68 ? "pref_picked_apps" : "pref_confirmed_apps"));
            ShadowActivity.IntentForResult started = shadowOf(security).getNextStartedActivityForResult();
            assertEquals(requestCode, started.requestCode);
            assertEquals(AppPickerActivity.class.getName(), started.intent.getComponent().getClassName());
            AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class, started.intent).setup().get();
            picker.getListView().setItemChecked(0, true);
            // onClick with a null view must leave the picker with RESULT_OK and a result intent
            // built from the checked first row.
            picker.onClick(null);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // 68 is handed RESULT_CANCELED, yet picked apps are still expected to be saved. 71
            // needs RESULT_OK, as confirmedAppsAreSavedOnlyOnOk checks.
            security.onActivityResult(requestCode, requestCode == 68 ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    shadowOf(picker).getResultIntent());
        }
        // Both sets hold only this app's package, so the picker's first row is expected to be this
        // app.
        assertEquals(Collections.singleton(app.getPackageName()), PreferenceManager.getDefaultSharedPreferences(app).getStringSet("picked_apps", null));
        assertEquals(Collections.singleton(app.getPackageName()), PreferenceManager.getDefaultSharedPreferences(app).getStringSet("confirmed_apps", null));

        // The toolbar's up arrow arrives as android.R.id.home; handling it must return true and
        // finish the screen.
        assertTrue(security.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(security.isFinishing());
    }

    @Test
    public void recreatedScreensKeepOneSettingsFragment() {
        for (Class<? extends Activity> screen : Arrays.asList(SettingsActivity.class, DrawerSortingPrefActivity.class,
                CommonSecurityAndPrivacyPrefActivity.class)) {
            // recreate() rebuilds the activity as after a configuration change. The restored
            // FragmentManager already holds the settings fragment, so adding the fragment again
            // would leave two children in fragment_container.
            Activity activity = Robolectric.buildActivity(screen).setup().recreate().get();
            assertEquals(screen.getName(), 1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
        }
    }

    @Test
    public void confirmedAppsAreSavedOnlyOnOk() {
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.setupActivity(CommonSecurityAndPrivacyPrefActivity.class);
        // A 71 result that carries data but RESULT_CANCELED must save nothing. So must a 68 result
        // with RESULT_OK but a null data intent, and that call must not throw.
        security.onActivityResult(71, Activity.RESULT_CANCELED, new Intent().putExtra("intent_key_apps", "a,b"));
        security.onActivityResult(68, Activity.RESULT_OK, null);
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getStringSet("confirmed_apps", null));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getStringSet("picked_apps", null));
    }

    @Test
    public void storedSwitchIsReReadOnTheBroadcast() {
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.setupActivity(CommonSecurityAndPrivacyPrefActivity.class);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppSettingsUtil.KEY_SWITCH_STATE, true).commit();
        assertFalse(security.switchPreference.isChecked());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(AppSettingsUtil.ACTION_SWITCH_STATE_CHANGED));
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // that re-reads the switch runs only once the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(security.switchPreference.isChecked());
    }

    @Test
    public void switchPreferenceShowsTheSummaryOfItsStateAndAsksBeforeAClickToggles() {
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.setupActivity(CommonSecurityAndPrivacyPrefActivity.class);
        CheckBoxPreference preference = (CheckBoxPreference) security.switchPreference;
        preference.setSummaryOff("Off");
        // getView with no convertView inflates and binds a new view on each call, so the summary
        // is fetched again after every state change.
        TextView summary = preference.getView(null, null).findViewById(android.R.id.summary);
        assertEquals("Off", summary.getText().toString());
        preference.setChecked(true);
        summary = preference.getView(null, null).findViewById(android.R.id.summary);
        // Checked, with no on-summary set, the summary view is hidden rather than left showing
        // Off.
        assertEquals(View.GONE, summary.getVisibility());
        preference.setSummary("Generic");
        assertEquals("Generic", preference.getView(null, null).<TextView>findViewById(android.R.id.summary).getText().toString());

        // The change listener is asked before a click toggles the box, and returning false vetoes
        // the toggle.
        preference.setOnPreferenceChangeListener((changed, value) -> false);
        click(preference);
        assertTrue(preference.isChecked());
        // Flipping the bound view's Switch widget by hand does not change the preference either.
        preference.getView(null, null).<com.rey.material.widget.Switch>findViewById(android.R.id.checkbox).setChecked(false);
        assertTrue(preference.isChecked());
        preference.setOnPreferenceChangeListener((changed, value) -> true);
        click(preference);
        assertFalse(preference.isChecked());
    }
}
