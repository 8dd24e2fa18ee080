/*
 * On every process start it stores the first launch time only if none exists yet, then creates
 * four ad manager singletons so they exist before any screen asks for them.
 */
package com.alroto.launcher;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alroto.ad.FacebookChargingAdManager;
import com.alroto.ad.ProPopupAdManager;
import com.alroto.ad.RecentAdManager;
import com.alroto.ad.ShuffleAdManager;
import com.alroto.launcher.util.LauncherUtils;

/**
 * Records the first launch time once and sets the ad managers going.
 */
public class LauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Testing contains, not a default value, keeps the first stored time on every later start.
        if (!prefs.contains(LauncherUtils.KEY_FIRST_LAUNCH_TIME)) {
            prefs.edit().putLong(LauncherUtils.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis()).apply();
        }
        FacebookChargingAdManager.getInstance(this);
        ProPopupAdManager.getInstance(this);
        RecentAdManager.getInstance(this);
        ShuffleAdManager.getInstance(this);
    }
}
