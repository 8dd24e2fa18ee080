package com.lib.facebookad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.ag;
import com.facebook.ads.ao;
import com.facebook.ads.ar;
import com.facebook.ads.h;
import com.lib.ch.ChargingVersionService;

/**
 * Stand-in for the shared native-ad library (not served here): one native-ads manager, created and
 * loaded on the first call, with the recent placement id.
 */
public final class FacebookAdManager implements ar {
    private static FacebookAdManager instance;
    private final Context context;
    private ao nativeAds;
    private boolean loaded;

    private FacebookAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FacebookAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookAdManager(context);
        }
        return instance;
    }

    /** The manager once loaded, else null. */
    public ao getNativeAds() {
        if (nativeAds == null) {
            nativeAds = new ao(context, ChargingVersionService.getRecentPlacementId(context),
                    ChargingVersionService.getNativeAdCount(context));
            nativeAds.a(this);
            nativeAds.a(ag.e);
        }
        return loaded ? nativeAds : null;
    }

    @Override
    public void a() {
        loaded = true;
    }

    @Override
    public void a(h error) {
        Log.e("FacebookAdManager", "onAdError " + error.b());
    }
}
