/*
 * Batmobi listener for a BatMobiAdManager's fallback slot. It stores a loaded BatNativeAd in the
 * manager's fallbackAd field, and passes each callback on only when its listener field is
 * non-null.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

final class FallbackAdListener implements IAdListener {
    final BatMobiAdManager owner;
    final IAdListener listener;
    FallbackAdListener(BatMobiAdManager manager) {
        owner = manager;
        listener = null;
    }

    @Override
    public final void onAdClicked() {
        if(listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        if(listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdError(AdError error) {
        if(listener != null) {
            listener.onAdError(error);
        }
    }

    @Override
    public final void onAdLoadFinish(Object ad) {
        // Non-BatNativeAd results leave fallbackAd unchanged.
        if(ad instanceof BatNativeAd) {
            this.owner.fallbackAd = (BatNativeAd)ad;
        }

        if(listener != null) {
            listener.onAdLoadFinish(ad);
        }
    }

    @Override
    public final void onAdShowed() {
        if(listener != null) {
            listener.onAdShowed();
        }
    }
}
