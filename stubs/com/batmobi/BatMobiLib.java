package com.batmobi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the BatMobi ad SDK's load call (not served here). It reports at once: an error with
 * no active network, else a native ad of the placement.
 */
public final class BatMobiLib {
    private BatMobiLib() {
    }

    public static void load(Context context, String placementId, IAdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onAdError(new AdError());
        } else {
            listener.onAdLoadFinish(new BatNativeAd(placementId, listener));
        }
    }
}
