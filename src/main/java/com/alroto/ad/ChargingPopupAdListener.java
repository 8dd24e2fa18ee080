/*
 * Receives the Facebook native ad batch result for FacebookChargingAdManager. Success marks the
 * manager LOADED and records the current time; failure logs the error message and marks it FAILED.
 */
package com.alroto.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class ChargingPopupAdListener implements NativeAdsManager.Listener {
    final FacebookChargingAdManager owner;

    ChargingPopupAdListener(FacebookChargingAdManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdsLoaded() {
        owner.state = ChargingAdState.LOADED;
        // getAd reads this timestamp from the same preferences file and key to decide whether the
        // loaded batch has expired.
        owner.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_charigng_popup_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e(FacebookChargingAdManager.tag, "onAdError charigng popup " + error.getErrorMessage());
        owner.state = ChargingAdState.FAILED;
    }
}
