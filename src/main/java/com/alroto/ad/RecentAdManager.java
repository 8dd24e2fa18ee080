/*
 * Lazily created singleton for the "recent" Facebook native ad batch, following the same cycle:
 * loadAd marks LOADING, RecentAdListener sets LOADED or FAILED, and RecentAdHandler clears a
 * LOADING state after five minutes. getAd serves the batch when LOADED and not expired. collectAds
 * turns up to two ads, from this manager or from the shared FacebookAdManager, into NativeAdItem
 * entries with icon, title and ad attached.
 */
package com.alroto.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdManager;
import com.squareup.picasso.Picasso;
import com.alroto.launcher.NativeAdItem;

import java.util.ArrayList;

public class RecentAdManager {
    Context context;
    int state;
    private RecentAdManager(Context baseContext) {
        state = RecentAdState.IDLE;

        retryMessage = 1001;
        context = baseContext.getApplicationContext();
        handler = new RecentAdHandler(this);
        // setPlacementId maps "-1" to the placeholder text and ignores "0". On first construction
        // "0" therefore leaves placementId null, which loadAd treats as empty.
        setPlacementId(ChargingVersionService.getRecentPlacementId(baseContext));

        // Fixed at 2 here rather than read from ChargingVersionService.
        adCount = 2;
        // The first getInstance call therefore starts a request.
        loadAd();
    }

    public static ArrayList collectAds(Context context) {
        ArrayList ads = newAdList();
        NativeAdsManager nativeAds;
        // Any mode other than "0" takes ads from the shared FacebookAdManager. "0" uses this
        // manager's own batch, which may start a load and yield null.
        if(!TextUtils.equals("0", ChargingVersionService.getRecentAdMode(context))) {
            nativeAds = FacebookAdManager.getInstance(context).getNativeAds();
        } else {
            nativeAds = getInstance(context).getAd();
        }

        // A null or empty batch gives an empty list.
        if(nativeAds != null && nativeAds.getUniqueNativeAdCount() > 0) {
            // At most two ads are taken: with 5 unique ads the loop runs twice, and with 1 it runs
            // once.
            for(int i = 0; i < nativeAds.getUniqueNativeAdCount() && i < 2; ++i) {
                NativeAd nativeAd = nativeAds.nextNativeAd();
                if(nativeAd != null) {
                    NativeAdItem item = new NativeAdItem();
                    // An item is kept only if its iconBitmap is set by the time into returns;
                    // otherwise that ad is skipped for this call.
                    Picasso.with(context).load(nativeAd.getAdIcon().getUrl()).into(item);
                    if(item.iconBitmap != null) {
                        item.title = nativeAd.getAdTitle();
                        item.adType = 102;
                        item.nativeAd = nativeAd;
                        ads.add(item);
                    }
                }
            }
        }

        return ads;
    }

    public static void setPlacementId(String id) {
        if(TextUtils.equals(id, "-1")) {
            // The placeholder is non-empty, so loadAd will still issue a request with it.
            placementId = "YOUR_FACEBOOK_PLACEMENT_ID";
        } else if(!TextUtils.equals(id, "0")) {
            placementId = id;
        }

    }

    public static RecentAdManager getInstance(Context context) {
        if(instance == null) {
            instance = new RecentAdManager(context);
        }

        return instance;
    }

    /**
     * Returns a new, empty raw ArrayList on each call.
     */
    public static ArrayList newAdList() {
        return new ArrayList();
    }

    public final NativeAdsManager getAd() {
        NativeAdsManager result = null;
        int currentState = state;
        // IDLE or FAILED triggers a load and returns null; LOADING returns null without action.
        if(currentState != RecentAdState.IDLE && currentState != RecentAdState.FAILED) {
            if(currentState == RecentAdState.LOADED) {
                NativeAdsManager ad = this.recentAd;
                SharedPreferences prefs = this.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
                long lastSuccessTime = prefs.getLong("pref_fb_ad_recent_suc_time", -1L);
                int expireMinutes = ChargingVersionService.getAdExpireMinutes(this.context);
                boolean expired;
                // With 20 expiry minutes the window is 1,200,000 ms, so a batch saved 15 minutes
                // ago is fresh. A stored -1 always counts as expired.
                if(lastSuccessTime >= 0L && System.currentTimeMillis() - lastSuccessTime <= (long)(expireMinutes * 60 * 1000)) {
                    expired = false;
                } else {
                    expired = true;
                }

                // The loaded ad is still returned; a fresh one is requested when it is stale.
                if(expired) {
                    // The state must leave LOADED, or loadAd would refuse to start the
                    // replacement; the stale batch is still returned this time.
                    this.state = RecentAdState.IDLE;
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
     * Starts a load when allowed and always returns null.
     */
    public final NativeAdsManager requestAd() {
        this.loadAd();
        return null;
    }

    private void loadAd() {
        // A duplicate request is blocked while LOADED or LOADING, as is any request when loading
        // is disabled or placementId is null or empty.
        if(ChargingVersionService.isFacebookAdEnabled(this.context) && this.state != RecentAdState.LOADED && this.state != RecentAdState.LOADING && !TextUtils.isEmpty(placementId)) {
            RecentAdListener adListener = new RecentAdListener(this);
            this.recentAd = new NativeAdsManager(this.context, placementId, adCount);
            this.recentAd.setListener(adListener);
            this.state = RecentAdState.LOADING;
            this.recentAd.loadAds(NativeAd.MediaCacheFlag.ALL);
            // Reset a loading state that has not finished after five minutes.
            if(this.handler != null) {
                Message message = this.handler.obtainMessage();
                message.what = 1001;
                // An earlier load's timeout must not cut this one short.
                this.handler.removeMessages(1001);
                // A LOADING state is reset after 300,000 ms (five minutes).
                this.handler.sendMessageDelayed(message, 300000L);
            }

            return;
        }

    }

    private NativeAdsManager recentAd;
    private RecentAdHandler handler;
    private final int retryMessage;
    private static RecentAdManager instance;
    private static int adCount = 2;
    private static String placementId;
    public static final String tag = RecentAdManager.class.getName();
}
