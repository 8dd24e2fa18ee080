package com.alroto.ad;

import android.util.Log;

import com.facebook.ads.ar;
import com.facebook.ads.h;

/**
 * Success marks the charging manager LOADED and stamps the time that getAd checks for expiry. An
 * error marks it FAILED.
 */
final class ChargingPopupAdListener implements ar {
    final FacebookChargingAdManager owner;

    ChargingPopupAdListener(FacebookChargingAdManager manager) {
        owner = manager;
    }

    @Override
    public final void a() {
        String tag = FacebookChargingAdManager.tag;
        owner.state = ChargingAdState.LOADED;
        owner.context.getSharedPreferences("charging_version_name", 4)
                .edit().putLong("pref_fb_ad_charigng_popup_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void a(h error) {
        Log.e(FacebookChargingAdManager.tag, "onAdError charigng popup " + error.b());
        owner.state = ChargingAdState.FAILED;
    }
}
