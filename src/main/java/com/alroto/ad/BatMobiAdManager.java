/*
 * Every load method passes BatMobiLib the application context, the placement id and a new listener
 * chosen by that method, and the listener decides which public slot, if any, receives the ad and
 * what reaches the caller. getInstance builds the one manager lazily from the first context it is
 * given.
 */
package com.alroto.ad;

import android.content.Context;

import com.batmobi.BatMobiLib;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

/**
 * Singleton that loads BatMobi ads; the listeners keep loaded native ads in its slots.
 */
public class BatMobiAdManager {
    public static final String tag = BatMobiAdManager.class.getName();
    private static BatMobiAdManager instance;
    final Context context;
    /**
     * Each slot is replaced by the next successful load of its kind; the tests check that a failed
     * load leaves the earlier ad in place.
     */
    public BatNativeAd nativeAd;
    public BatNativeAd desktopAd;
    public BatNativeAd drawerAd;
    public BatNativeAd fallbackAd;

    private BatMobiAdManager(Context baseContext) {
        // Keeps the application context instead, so the singleton holds no activity alive.
        context = baseContext.getApplicationContext();
    }

    public static BatMobiAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BatMobiAdManager(context);
        }

        return instance;
    }

    public final void loadNativeAd(String placementId, IAdListener listener) {
        BatMobiLib.load(context, placementId, new BatNativeAdListener(this, listener));
    }

    public final void loadDesktopAd(String placementId, IAdListener listener) {
        BatMobiLib.load(context, placementId, new DesktopAdListener(this, listener));
    }

    public final void loadDrawerAd(String placementId, IAdListener listener) {
        BatMobiLib.load(context, placementId, new DrawerAdListener(this, listener));
    }

    public final void loadFallbackAd(String placementId) {
        BatMobiLib.load(context, placementId, new FallbackAdListener(this));
    }

    /**
     * Loads an ad that the caller keeps itself; the listener may be null.
     */
    public final void loadAd(String placementId, IAdListener listener) {
        BatMobiLib.load(context, placementId, new NullSafeAdListener(this, listener));
    }

    /**
     * Loads an ad whose result is dropped.
     */
    public final void preloadAd(String placementId) {
        BatMobiLib.load(context, placementId, new NoOpAdListener(this));
    }
}
