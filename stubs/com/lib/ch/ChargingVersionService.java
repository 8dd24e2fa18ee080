package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the charging library's ad configuration (not served here): read from the
 * SharedPreferences "charging_version_name", with plain defaults.
 */
public final class ChargingVersionService {
    private ChargingVersionService() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("charging_version_name", 4);
    }

    public static String getChargingPopupPlacementId(Context context) {
        return prefs(context).getString("charging_popup_placement_id", "-1");
    }

    public static String getProPopupPlacementId(Context context) {
        return prefs(context).getString("pro_popup_placement_id", "-1");
    }

    public static String getRecentPlacementId(Context context) {
        return prefs(context).getString("recent_placement_id", "-1");
    }

    public static String getShufflePlacementId(Context context) {
        return prefs(context).getString("shuffle_placement_id", "-1");
    }

    public static int getNativeAdCount(Context context) {
        return prefs(context).getInt("native_ad_count", 2);
    }

    public static int getAdExpireMinutes(Context context) {
        return prefs(context).getInt("ad_expire_minutes", 30);
    }

    public static boolean isFacebookAdEnabled(Context context) {
        return prefs(context).getBoolean("facebook_ad_enabled", true);
    }

    public static String getRecentAdMode(Context context) {
        return prefs(context).getString("recent_ad_mode", null);
    }
}
