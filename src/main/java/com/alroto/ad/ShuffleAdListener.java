/*
 * Receives the Facebook shuffle ad batch result. On success it marks the manager LOADED,
 * broadcasts an update action and saves the success time; on error it logs and marks FAILED.
 */
package com.alroto.ad;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class ShuffleAdListener implements NativeAdsManager.Listener {
    final ShuffleAdManager owner;

    ShuffleAdListener(ShuffleAdManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdsLoaded() {
        owner.state = ShuffleAdState.LOADED;
        // The action is the app's package name followed by .UPDATE_FACEBOOK_SHUFFLE_AD.ACTION.
        owner.context.sendBroadcast(new Intent(owner.context.getPackageName() + ".UPDATE_FACEBOOK_SHUFFLE_AD.ACTION"));
        // The saved time is what ShuffleAdManager.getAd later checks for expiry.
        ShuffleAdManager.saveSuccessTime(owner.context);
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e("FacebookAdShuffleManager", "onAdError shuffle " + error.getErrorMessage());
        owner.state = ShuffleAdState.FAILED;
    }
}
