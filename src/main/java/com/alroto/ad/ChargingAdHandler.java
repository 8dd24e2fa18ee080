/*
 * Timeout handler for FacebookChargingAdManager. Message 1001, posted by loadAd, returns a load
 * still marked LOADING to IDLE, so a later getAd can start a new one.
 */
package com.alroto.ad;

import android.os.Handler;
import android.os.Message;

final class ChargingAdHandler extends Handler {
    final FacebookChargingAdManager owner;

    ChargingAdHandler(FacebookChargingAdManager manager) {
        owner = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1001:
                if(owner.state == ChargingAdState.LOADING) {
                    owner.state = ChargingAdState.IDLE;
                }
            default:
        }
    }
}
