/*
 * Receiver that ShuffleAdManager registers for screen-on and connectivity broadcasts; its
 * onReceive returns without acting on them.
 */
package com.alroto.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    final ShuffleAdManager owner;

    ScreenReceiver(ShuffleAdManager monitor) {
        owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
