package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's native-ads manager, which reaches no ad server
 * here. A load reports at once: a network error with no active network, else `count` plain ads of
 * the placement.
 */
public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The cache flags are ignored here, whereas the SDK uses them to choose which media it fetches
     * before reporting the load.
     */
    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> cacheFlags) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onAdError(AdError.NETWORK_ERROR);
            return;
        }
        for (int n = 1; n <= count; n++) {
            ads.add(new NativeAd(context, placementId + " #" + n));
        }
        listener.onAdsLoaded();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
