/*
 * Batmobi IAdListener that accepts every ad callback and does nothing with it; the manager
 * reference it holds is not read here.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.IAdListener;

final class NoOpAdListener implements IAdListener {
    final BatMobiAdManager owner;

    NoOpAdListener(BatMobiAdManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdError(AdError error) {
    }

    @Override
    public final void onAdLoadFinish(Object ad) {
    }

    @Override
    public final void onAdShowed() {
    }
}
