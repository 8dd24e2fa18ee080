package com.batmobi;

import android.view.View;

/** Stand-in for the BatMobi ad SDK (not served here): a native ad that reports clicks on its views. */
public class BatNativeAd extends Ad {
    public final String placementId;
    private final IAdListener listener;

    BatNativeAd(String placementId, IAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void registerView(View view) {
        view.setOnClickListener(clicked -> listener.onAdClicked());
    }
}
