package com.lib.facebookad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

/**
 * Stand-in for the shared native-ad library (not served here): one native-ads manager, created and
 * loaded on the first call, with the recent placement id.
 */
public final class FacebookAdManager implements NativeAdsManager.Listener {
    private static FacebookAdManager instance;
    private final Context context;
    private NativeAdsManager nativeAds;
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
    public NativeAdsManager getNativeAds() {
        if (nativeAds == null) {
            nativeAds = new NativeAdsManager(context, ChargingVersionService.getRecentPlacementId(context),
                    ChargingVersionService.getNativeAdCount(context));
            nativeAds.setListener(this);
            nativeAds.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
        return loaded ? nativeAds : null;
    }

    @Override
    public void onAdsLoaded() {
        loaded = true;
    }

    @Override
    public void onAdError(AdError error) {
        Log.e("FacebookAdManager", "onAdError " + error.getErrorMessage());
    }
}
