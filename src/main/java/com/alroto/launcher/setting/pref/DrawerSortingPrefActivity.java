/*
 * Hosts the drawer sorting fragment beneath a resized toolbar. onCreate sets the settings layout,
 * stretches the toolbar's parent to the sort_dialog_height dimension, hides the toolbar divider if
 * the layout has one, and then installs the toolbar as the action bar. The fragment is added under
 * the SETTINGS_FRAGMENT tag only on a fresh start, and DrawerSortingBackStackListener retitles the
 * toolbar from it whenever the back stack changes. Page views go to PageTracker on resume and
 * pause.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.tracking.analytics.PageTracker;
import com.launcher.notelauncher.R;
import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.setting.fragment.DrawerSortingFragment;
import com.alroto.launcher.setting.fragment.SettingsFragment;

public class DrawerSortingPrefActivity extends AppCompatActivity {

    private SettingsFragment fragment = null;
    private Toolbar toolbar;
    private ViewGroup toolbarContainer;

    /**
     * Starts this screen and logs a StartPrefActivity event named after the class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DrawerSortingPrefActivity.class);
        context.startActivity(intent);

        StatisticsLogger.logEvent(context, "StartPrefActivity", DrawerSortingPrefActivity.class.getSimpleName());
    }

    /**
     * Called by the back-stack listener; it does nothing until onCreate has found the toolbar.
     */
    public final void setToolbarTitle(String title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The parent's layout params are changed rather than the toolbar's own, so the whole
        // header container takes the new height; the cast requires the parent to be a ViewGroup.
        toolbarContainer = (ViewGroup) toolbar.getParent();
        ViewGroup.LayoutParams params = toolbarContainer.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.sort_dialog_height);
        toolbarContainer.setLayoutParams(params);
        View v = findViewById(R.id.toolbar_divider);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        fragment = new DrawerSortingFragment();
        // The tag must match the one DrawerSortingBackStackListener uses to fetch the title.
        // A re-created activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment,
                    "SETTINGS_FRAGMENT").commit();
        getFragmentManager().addOnBackStackChangedListener(new DrawerSortingBackStackListener
                (this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
