/*
 * Wraps a batmobi IAdListener for the drawer ad slot. Every callback is forwarded unchanged, and a
 * loaded BatNativeAd is stored in the manager's drawerAd field.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

final class DrawerAdListener implements IAdListener {
    final BatMobiAdManager owner;
    final IAdListener listener;
    DrawerAdListener(BatMobiAdManager manager, IAdListener adListener) {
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
        // Non-BatNativeAd results leave drawerAd as it was. The field is updated before the
        // delegate is told of the load.
        if(ad instanceof BatNativeAd) {
            this.owner.drawerAd = (BatNativeAd)ad;
        }

        listener.onAdLoadFinish(ad);
    }

    @Override
    public final void onAdShowed() {
        listener.onAdShowed();
    }
}
