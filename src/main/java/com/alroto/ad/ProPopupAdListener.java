/*
 * Receives the Facebook native ad batch result for ProPopupAdManager. Success sets LOADED and
 * saves the current time under the pro popup key; an error is logged and sets FAILED.
 */
package com.alroto.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class ProPopupAdListener implements NativeAdsManager.Listener {
    final ProPopupAdManager owner;

    ProPopupAdListener(ProPopupAdManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdsLoaded() {
        owner.state = ProPopupAdState.LOADED;
        // This is the timestamp that ProPopupAdManager.getAd compares against the expiry minutes.
        owner.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_pro_popup_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e(ProPopupAdManager.tag, "onAdError Pro_popup " + error.getErrorMessage());
        owner.state = ProPopupAdState.FAILED;
    }
}
