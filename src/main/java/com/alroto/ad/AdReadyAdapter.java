/*
 * Adapts the Facebook AdListener interface to AdReadyCallback. A successful load becomes a
 * parameterless onAdLoaded call, while errors and clicks are ignored.
 */
package com.alroto.ad;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class AdReadyAdapter implements AdListener {
    public AdReadyAdapter(AdReadyCallback adReadyCallback) {
        this.listener = adReadyCallback;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.listener.onAdLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    private AdReadyCallback listener;
}
