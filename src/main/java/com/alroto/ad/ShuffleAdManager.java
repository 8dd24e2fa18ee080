/*
 * Lazily created singleton holding the shuffle batch of Facebook native ads. The constructor
 * starts a load and registers a ScreenReceiver for screen-on and connectivity broadcasts.
 * ShuffleAdListener records LOADED or FAILED plus a success time, and ShuffleAdHandler clears a
 * LOADING state after five minutes. getAd returns the batch only when LOADED and triggers a new
 * load on IDLE, FAILED or expiry; there is no separate requestAd here.
 */
package com.alroto.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

public final class ShuffleAdManager {
    Context context;
    int state;
    private ShuffleAdManager(Context baseContext) {
        state = ShuffleAdState.IDLE;
        retryMessage = 1001;
        context = baseContext.getApplicationContext();
        handler = new ShuffleAdHandler(this);
        String id = ChargingVersionService.getShufflePlacementId(context);
        // Only "0" is filtered, and it leaves the static placementId unchanged, null on first use.
        // "-1" is stored as given.
        if(!TextUtils.equals(id, "0")) {
            placementId = id;
        }

        // Fixed at 2, not taken from ChargingVersionService.
        adCount = 2;
        loadAd();
        // The receiver is created after the first load has been started.
        receiver = new ScreenReceiver(this);

        // Registration failures are swallowed so construction still finishes; the first load has
        // already been issued.
        try {
            context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.SCREEN_ON"));
            context.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (Exception e) {
        }

    }

    public static ShuffleAdManager getInstance(Context context) {
        if(instance == null) {
            // Only the first caller's context is used.
            instance = new ShuffleAdManager(context);
        }

        return instance;
    }

    private void loadAd() {
        // Needs loading enabled, a state other than LOADED or LOADING, and a non-empty
        // placementId.
        if(ChargingVersionService.isFacebookAdEnabled(this.context) && this.state != ShuffleAdState.LOADED && this.state != ShuffleAdState.LOADING && !TextUtils.isEmpty(placementId)) {
            ShuffleAdListener adListener = new ShuffleAdListener(this);
            this.shuffleAd = new NativeAdsManager(this.context, placementId, adCount);
            this.shuffleAd.setListener(adListener);
            this.state = ShuffleAdState.LOADING;
            this.shuffleAd.loadAds(NativeAd.MediaCacheFlag.ALL);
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

    /**
     * Uses commit, which writes synchronously, unlike the apply used by the other listeners; getAd
     * reads this same key.
     */
    public static void saveSuccessTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_shuffle_suc_time", System.currentTimeMillis()).commit();
    }

    public final NativeAdsManager getAd() {
        NativeAdsManager result = null;
        int currentState = this.state;
        // IDLE or FAILED starts a load and returns null; LOADING returns null and starts nothing.
        if(currentState != ShuffleAdState.IDLE && currentState != ShuffleAdState.FAILED) {
            if(currentState == ShuffleAdState.LOADED) {
                NativeAdsManager ad = this.shuffleAd;
                SharedPreferences prefs = this.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
                long lastSuccessTime = prefs.getLong("pref_fb_ad_shuffle_suc_time", -1L);
                int expireMinutes = ChargingVersionService.getAdExpireMinutes(this.context);
                boolean expired;
                // An expiry of 15 minutes gives 900,000 ms: a batch 14 minutes old is fresh, one
                // 16 minutes old is stale, and -1 is always stale.
                if(lastSuccessTime >= 0L && System.currentTimeMillis() - lastSuccessTime <= (long)(expireMinutes * 60 * 1000)) {
                    expired = false;
                } else {
                    expired = true;
                }

                // The loaded ad is still returned; a fresh one is requested when it is stale.
                if(expired) {
                    // Lowering to IDLE is what lets loadAd run. If loading is disabled the state
                    // stays IDLE, and later calls return null.
                    this.state = ShuffleAdState.IDLE;
                    this.loadAd();
                }

                result = ad;
            }
        } else {
            this.loadAd();
        }

        return result;
    }

    private BroadcastReceiver receiver;
    private NativeAdsManager shuffleAd;
    private ShuffleAdHandler handler;
    private final int retryMessage;
    private static ShuffleAdManager instance;
    private static int adCount = 2;
    private static String placementId;
}
