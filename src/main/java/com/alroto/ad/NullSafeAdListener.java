/*
 * Batmobi listener that passes each of the five callbacks unchanged to a delegate and drops them
 * when the delegate is null, so a null listener can be handed in.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.IAdListener;

final class NullSafeAdListener implements IAdListener {
    final BatMobiAdManager owner;
    final IAdListener listener;
    NullSafeAdListener(BatMobiAdManager manager, IAdListener adListener) {
        owner = manager;
        listener = adListener;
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
        // Unlike the slot wrappers, a loaded ad is only forwarded, never stored on the manager.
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
