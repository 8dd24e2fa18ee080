package com.alroto.ad;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;

/**
 * Only the first callback forwards, calling onAdLoaded. The other two are ignored. The callback
 * must be non-null.
 */
public final class AdReadyAdapter implements i {
    public AdReadyAdapter(AdReadyCallback adReadyCallback) {
        this.listener = adReadyCallback;
    }

    @Override
    public final void a(a_2 ad) {
        this.listener.onAdLoaded();
    }

    @Override
    public final void a(h error) {
    }

    @Override
    public final void b(a_2 ad) {
    }

    private AdReadyCallback listener;
}
