/*
 * Wraps another batmobi IAdListener for a BatMobiAdManager. Every callback is forwarded unchanged,
 * and a BatNativeAd result of a load is kept in the manager's nativeAd field.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

final class BatNativeAdListener implements IAdListener {
    final BatMobiAdManager owner;
    final IAdListener listener;

    BatNativeAdListener(BatMobiAdManager manager, IAdListener adListener) {
        owner = manager;
        listener = adListener;
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdError(AdError error) {
        listener.onAdError(error);
    }

    @Override
    public final void onAdLoadFinish(Object ad) {
        // Other result types are forwarded without touching nativeAd. The field is set before
        // forwarding, so a delegate that reads owner.nativeAd sees the new ad.
        if(ad instanceof BatNativeAd) {
            this.owner.nativeAd = (BatNativeAd)ad;
        }

        listener.onAdLoadFinish(ad);
    }

    @Override
    public final void onAdShowed() {
        listener.onAdShowed();
    }
}
