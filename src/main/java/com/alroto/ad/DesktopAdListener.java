/*
 * Wraps a batmobi IAdListener for the desktop ad slot. Loaded BatNativeAd results are kept in the
 * manager's desktopAd field, and each click is first logged with how long after first launch it
 * happened.
 */
package com.alroto.ad;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.util.LauncherUtils;

final class DesktopAdListener implements IAdListener {
    final BatMobiAdManager owner;
    final IAdListener listener;
    DesktopAdListener(BatMobiAdManager manager, IAdListener adListener) {
        owner = manager;
        listener = adListener;
    }

    @Override
    public final void onAdClicked() {
        long now = System.currentTimeMillis();
        long time = LauncherUtils.getFirstLaunchTime(owner.context);
        String value;
        String event;
        // A negative first-launch time is logged as old_user_click, with no elapsed time.
        if(time < 0L) {
            event = "batad_desktop_click_time_para";
            value = "old_user_click";
            StatisticsLogger.logEvent(owner.context, event, value);
        } else if(now - time < 172800000L) {
            // Within the first two days the elapsed time is reported in hours.
            time = (now - time) / 3600000L;
            event = "batad_desktop_click_time_para";
            // Elapsed milliseconds are truncated to whole hours, so 30.5 hours after first launch
            // logs "30h".
            value = (int)time + "h";
            StatisticsLogger.logEvent(owner.context, event, value);
        } else {
            // From two days on, whole days are counted and one is added: 50 hours gives 2 full
            // days, logged as "3d".
            int days = (int)((now - time) / 86400000L) + 1;
            StatisticsLogger.logEvent(owner.context,
                    "batad_desktop_click_time_para", days + "d");
        }

        listener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdError(AdError error) {
        listener.onAdError(error);
    }

    @Override
    public final void onAdLoadFinish(Object ad) {
        if(ad instanceof BatNativeAd) {
            // Non-BatNativeAd results leave desktopAd as it was. The field is set before the
            // delegate hears of the load.
            owner.desktopAd = (BatNativeAd)ad;
        }

        listener.onAdLoadFinish(ad);
    }

    @Override
    public final void onAdShowed() {
        listener.onAdShowed();
    }
}
