/*
 * Hosts the security and privacy settings fragment under a toolbar and keeps its switch preference
 * in step with the stored switch state. onCreate adds or recovers the fragment and flushes pending
 * transactions so findPreference can see its preferences, then registers CommonPrefReceiver for
 * the switch-state-changed local broadcast; onDestroy unregisters it. Back-stack changes retitle
 * the toolbar through SecurityPrefBackStackListener. Results from two app-picking screens, told
 * apart by request code, are saved through AppSettingsUtil, and page views are reported to
 * PageTracker on resume and pause.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.tracking.analytics.PageTracker;
import com.launcher.notelauncher.R;
import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.setting.data.AppSettingsUtil;
import com.alroto.launcher.setting.fragment.SecurityPrivacyFragment;
import com.alroto.launcher.setting.fragment.SettingsFragment;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity {

    /**
     * Holds either the fragment just added or, after re-creation, the one found by tag.
     */
    private SettingsFragment fragment = null;
    private Toolbar toolbar;
    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private final CommonPrefReceiver receiver = new CommonPrefReceiver(this);
    /**
     * Package-visible so CommonPrefReceiver can update it; it is the framework checkbox type, and
     * it is null when the fragment has no preference under KEY_SWITCH_STATE.
     */
    CheckBoxPreference switchPreference;
    /**
     * Launches this screen from any context and logs a StartPrefActivity event named after this
     * class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonSecurityAndPrivacyPrefActivity.class);
        context.startActivity(intent);
        StatisticsLogger.logEvent(context, "StartPrefActivity", CommonSecurityAndPrivacyPrefActivity.class.getSimpleName());
    }

    public final void setToolbarTitle(String title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 68 saves the picked apps whenever data is present, whatever the result code; any
        // exception while saving is only printed.
        if (requestCode == 68) {
            if (data != null) {

                try {
                    String appsInString = data.getStringExtra("intent_key_apps");
                    AppSettingsUtil.savePickedApps(this, appsInString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 71) {
            // Request 71 saves the confirmed apps only when the result is RESULT_OK.
            if (resultCode == RESULT_OK) {
                String appsInString = data.getStringExtra("intent_key_apps");
                AppSettingsUtil.saveConfirmedApps(this, appsInString);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fragment = new SecurityPrivacyFragment();
        // The tag must match the one the back-stack listener looks up to refresh the toolbar
        // title.
        // A re-created activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "SETTINGS_FRAGMENT").commit();
        else
            fragment = (SettingsFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        getFragmentManager().addOnBackStackChangedListener(new SecurityPrefBackStackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pending transactions run now so the fragment added above has built its preferences
        // before findPreference is called.
        getFragmentManager().executePendingTransactions();
        switchPreference = (CheckBoxPreference) fragment.findPreference(AppSettingsUtil.KEY_SWITCH_STATE);
        // Registered last, after the lookup, so any broadcast finds switchPreference already
        // resolved.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(AppSettingsUtil.ACTION_SWITCH_STATE_CHANGED));
    }

    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, simply closes this activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
