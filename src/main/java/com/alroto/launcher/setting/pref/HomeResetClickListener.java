/*
 * Handles the reset-home button: it closes the helper's dialog, enables the HomeReset component
 * and sends a HOME intent so the system picks a home app. When SettingsActivity.shouldShowResolver
 * says so, the intent is aimed straight at the system resolver activity so the chooser is shown.
 * The launch uses a new task because the stored context need not be an activity.
 */
package com.alroto.launcher.setting.pref;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alroto.launcher.helper.LauncherHelper;
import com.alroto.launcher.setting.sub.HomeReset;

final class HomeResetClickListener implements View.OnClickListener {

    final LauncherHelper helper;
    final Context context;

    HomeResetClickListener(LauncherHelper launchHelper , Context paramContext) {
        helper = launchHelper;
        context = paramContext;
    }

    public final void onClick(View view) {
        helper.dismiss();

        // HomeReset is addressed by class inside this app's own package.
        ComponentName localComponentName = new ComponentName(context, HomeReset.class);
        PackageManager localPackageManager = context.getPackageManager();
        // Enables HomeReset, without killing the app, before
        // firing the HOME intent.
        localPackageManager.setComponentEnabledSetting(localComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        if (SettingsActivity.shouldShowResolver(context)) {
            intent.setComponent(new ComponentName("android",
                    "com.android.internal.app.ResolverActivity"));

        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
            // On launch failure HomeReset is disabled again so it is not left enabled.
            localPackageManager.setComponentEnabledSetting(localComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
