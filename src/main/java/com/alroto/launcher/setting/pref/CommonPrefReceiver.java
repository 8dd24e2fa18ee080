/*
 * Refreshes the security and privacy activity's switch preference from the switch state stored by
 * AppSettingsUtil whenever the local broadcast it is registered for arrives.
 */
package com.alroto.launcher.setting.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alroto.launcher.setting.data.AppSettingsUtil;

final class CommonPrefReceiver extends BroadcastReceiver {
    final CommonSecurityAndPrivacyPrefActivity activity;

    CommonPrefReceiver(CommonSecurityAndPrivacyPrefActivity paramCommonPrefActivity) {
        activity = paramCommonPrefActivity;
    }

    public final void onReceive(Context paramContext, Intent paramIntent) {
        // switchPreference is null when the fragment has no preference under that key, and the
        // broadcast is then ignored.
        if (activity.switchPreference != null) {
            activity.switchPreference.setChecked(AppSettingsUtil.getSwitchState(activity.getApplicationContext()));
        }
    }
}
