/*
 * Receives the Facebook native ad batch result for RecentAdManager. On success it sets LOADED and
 * stores the time under the recent key; on error it logs the message and sets FAILED.
 */
package com.alroto.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class RecentAdListener implements NativeAdsManager.Listener {
    final RecentAdManager owner;

    RecentAdListener(RecentAdManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdsLoaded() {
        owner.state = RecentAdState.LOADED;
        // RecentAdManager.getAd reads this key to judge whether the batch is still fresh.
        owner.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e(RecentAdManager.tag, "onAdError Recent " + error.getErrorMessage());
        owner.state = RecentAdState.FAILED;
    }
}
