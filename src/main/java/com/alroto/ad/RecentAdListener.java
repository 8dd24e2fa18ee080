package com.alroto.ad;

import android.util.Log;

import com.facebook.ads.ar;
import com.facebook.ads.h;

/**
 * Success marks the recent manager LOADED and stamps the time getAd checks for expiry. An error
 * marks it FAILED.
 */
final class RecentAdListener implements ar {
    final RecentAdManager owner;

    RecentAdListener(RecentAdManager manager) {
        owner = manager;
    }

    @Override
    public final void a() {
        String tag = RecentAdManager.tag;
        owner.state = RecentAdState.LOADED;
        owner.context.getSharedPreferences("charging_version_name", 4)
                .edit().putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void a(h error) {
        Log.e(RecentAdManager.tag, "onAdError Recent " + error.b());
        owner.state = RecentAdState.FAILED;
    }
}
