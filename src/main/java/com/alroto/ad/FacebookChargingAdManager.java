/*
 * Lazily created singleton holding one batch of Facebook native ads for the charging popup. loadAd
 * starts a NativeAdsManager request and moves state to LOADING. ChargingPopupAdListener then sets
 * LOADED or FAILED and stores a success time, and ChargingAdHandler drops a load stuck in LOADING
 * back to IDLE after five minutes. getAd hands the batch out only in LOADED, and asks for a new
 * one when idle, failed or past the configured expiry.
 */
package com.alroto.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

public class FacebookChargingAdManager {
    Context context;
    int state;
    private FacebookChargingAdManager(Context baseContext) {
        state = ChargingAdState.IDLE;
        retryMessage = 1001;
        context = baseContext.getApplicationContext();
        handler = new ChargingAdHandler(this);
        String id = ChargingVersionService.getChargingPopupPlacementId(baseContext);
        // Ids "-1" and "0" become an empty placement, which makes every loadAd call do nothing.
        if(!TextUtils.equals(id, "-1") && !TextUtils.equals(id, "0")) {
            placementId = id;
        } else {
            placementId = "";
        }

        adCount = ChargingVersionService.getNativeAdCount(baseContext);
        // Because of this call, the first getInstance already starts a request.
        loadAd();
    }

    public static FacebookChargingAdManager getInstance(Context context) {
        if(instance == null) {
            // Built once from the first caller's context; later calls ignore their argument.
            instance = new FacebookChargingAdManager(context);
        }

        return instance;
    }

    public final NativeAdsManager getAd() {
        NativeAdsManager result = null;
        int currentState = state;
        // While LOADING, nothing is started and null is returned.
        if(currentState != ChargingAdState.IDLE && currentState != ChargingAdState.FAILED) {
            if(currentState == ChargingAdState.LOADED) {
                NativeAdsManager ad = this.popupAd;
                SharedPreferences prefs = this.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
                long lastSuccessTime = prefs.getLong("pref_fb_ad_charigng_popup_suc_time", -1L);
                int expireMinutes = ChargingVersionService.getAdExpireMinutes(this.context);
                boolean expired;
                // With 30 expiry minutes the limit is 1,800,000 ms, so a batch loaded ten minutes
                // ago is kept. A missing timestamp (-1) always counts as expired.
                if(lastSuccessTime >= 0L && System.currentTimeMillis() - lastSuccessTime <= (long)(expireMinutes * 60 * 1000)) {
                    expired = false;
                } else {
                    expired = true;
                }

                // The loaded ad is still returned; a fresh one is requested when it is stale.
                if(expired) {
                    // loadAd refuses to run in LOADED, so the state must drop to IDLE first. If
                    // loading is then disabled, the state stays IDLE and the next getAd returns
                    // null.
                    this.state = ChargingAdState.IDLE;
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
     * Starts a load when allowed and always returns null; the batch is obtained later through
     * getAd.
     */
    public final NativeAdsManager requestAd() {
        this.loadAd();
        return null;
    }

    private void loadAd() {
        // All four conditions must hold; a LOADED or LOADING state blocks a duplicate request.
        if(ChargingVersionService.isFacebookAdEnabled(this.context) && this.state != ChargingAdState.LOADED && this.state != ChargingAdState.LOADING && !TextUtils.isEmpty(placementId)) {
            ChargingPopupAdListener adListener = new ChargingPopupAdListener(this);
            this.popupAd = new NativeAdsManager(this.context, placementId, adCount);
            this.popupAd.setListener(adListener);
            this.state = ChargingAdState.LOADING;
            this.popupAd.loadAds(NativeAd.MediaCacheFlag.ALL);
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

    private NativeAdsManager popupAd;
    private ChargingAdHandler handler;
    private final int retryMessage;
    private static FacebookChargingAdManager instance;
    private static int adCount = 2;
    private static String placementId;
    public static final String tag = FacebookChargingAdManager.class.getName();
}
