package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook ad SDK's native-ads manager (not served here). A load reports at once:
 * an error with no active network, else `count` plain ads of the placement.
 */
public class ao {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<x> ads = new ArrayList<>();
    private ar listener;
    private int next;

    public ao(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void a(ar listener) {
        this.listener = listener;
    }

    public void a(ag mode) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.a(new h("No network connection"));
            return;
        }
        for (int n = 1; n <= count; n++) {
            ads.add(new x(context, placementId + " #" + n));
        }
        listener.a();
    }

    public int a() {
        return ads.size();
    }

    public x b() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}
