/*
 * On start, turns its own component off and closes at once, so it shows no screen.
 */
package com.alroto.launcher.setting.sub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Enabled only while the home app is being chosen again: it disables itself and finishes.
 */
public class HomeReset extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DONT_KILL_APP keeps the process alive; the disabled state persists until something
        // enables it again.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, HomeReset.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        finish();
    }
}
