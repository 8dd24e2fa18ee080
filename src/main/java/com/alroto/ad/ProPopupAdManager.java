/*
 * Lazily created singleton that keeps one batch of Facebook native ads for the pro popup. loadAd
 * creates a NativeAdsManager and marks LOADING. ProPopupAdListener later sets LOADED with a saved
 * success time, or FAILED, and ProPopupAdHandler resets a LOADING state after five minutes. getAd
 * returns the batch only when LOADED and triggers a reload on IDLE, FAILED or an expired batch.
 */
package com.alroto.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

public class ProPopupAdManager {
    Context context;
    int state;
    private ProPopupAdManager(Context baseContext) {
        state = ProPopupAdState.IDLE;
        retryMessage = 1001;
        context = baseContext.getApplicationContext();
        handler = new ProPopupAdHandler(this);
        String id = ChargingVersionService.getProPopupPlacementId(baseContext);
        // "-1" and "0" both leave an empty placement, so no request is ever made.
        if(!TextUtils.equals(id, "-1") && !TextUtils.equals(id, "0")) {
            placementId = id;
        } else {
            placementId = "";
        }

        adCount = ChargingVersionService.getNativeAdCount(baseContext);
        // Creating the instance already starts the first request.
        loadAd();
    }

    public static ProPopupAdManager getInstance(Context context) {
        if(instance == null) {
            // Only the first caller's context is used; the instance keeps its application context.
            instance = new ProPopupAdManager(context);
        }

        return instance;
    }

    public final NativeAdsManager getAd() {
        NativeAdsManager result = null;
        int currentState = state;
        // In LOADING the method does nothing and returns null.
        if(currentState != ProPopupAdState.IDLE && currentState != ProPopupAdState.FAILED) {
            if(currentState == ProPopupAdState.LOADED) {
                NativeAdsManager ad = this.proPopupAd;
                SharedPreferences prefs = this.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
                long lastSuccessTime = prefs.getLong("pref_fb_ad_pro_popup_suc_time", -1L);
                int expireMinutes = ChargingVersionService.getAdExpireMinutes(this.context);
                boolean expired;
                // If expiry is 10 minutes and the last success was 12 minutes ago, 720,000 ms
                // exceeds 600,000 ms and the batch is expired. A stored -1 is always expired.
                if(lastSuccessTime >= 0L && System.currentTimeMillis() - lastSuccessTime <= (long)(expireMinutes * 60 * 1000)) {
                    expired = false;
                } else {
                    expired = true;
                }

                // The loaded ad is still returned; a fresh one is requested when it is stale.
                if(expired) {
                    // loadAd skips LOADED states, so the state is lowered to IDLE before asking
                    // for a replacement; the older batch captured above is still returned.
                    this.state = ProPopupAdState.IDLE;
                    this.loadAd();
                }

                result = ad;
            }
        } else {
            this.loadAd();
        }

        return result;
    }

    /**
     * Only starts a load if the guard in loadAd allows it; the result is always null.
     */
    public final NativeAdsManager requestAd() {
        this.loadAd();
        return null;
    }

    private void loadAd() {
        // Requires loading to be enabled, no load in progress or finished, and a non-empty
        // placement.
        if(ChargingVersionService.isFacebookAdEnabled(this.context) && this.state != ProPopupAdState.LOADED && this.state != ProPopupAdState.LOADING && !TextUtils.isEmpty(placementId)) {
            ProPopupAdListener adListener = new ProPopupAdListener(this);
            this.proPopupAd = new NativeAdsManager(this.context, placementId, adCount);
            this.proPopupAd.setListener(adListener);
            this.state = ProPopupAdState.LOADING;
            this.proPopupAd.loadAds(NativeAd.MediaCacheFlag.ALL);
            // Reset a loading state that has not finished after five minutes.
            if(this.handler != null) {
                Message message = this.handler.obtainMessage();
                message.what = 1001;
                // An earlier load's timeout must not cut this one short.
                this.handler.removeMessages(1001);
                this.handler.sendMessageDelayed(message, 300000L);
            }

            return;
        }

    }

    private NativeAdsManager proPopupAd;
    private ProPopupAdHandler handler;
    private final int retryMessage;
    private static ProPopupAdManager instance;
    private static int adCount = 2;
    private static String placementId;
    public static final String tag = ProPopupAdManager.class.getName();
}
