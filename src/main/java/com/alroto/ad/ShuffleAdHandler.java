/*
 * Timeout handler for ShuffleAdManager. Message 1001, posted by loadAd, moves a request still
 * LOADING back to IDLE, so a later getAd can retry.
 */
package com.alroto.ad;

import android.os.Handler;
import android.os.Message;

final class ShuffleAdHandler extends Handler {
    final ShuffleAdManager owner;

    ShuffleAdHandler(ShuffleAdManager manager) {
        owner = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1001:
                if(owner.state == ShuffleAdState.LOADING) {
                    owner.state = ShuffleAdState.IDLE;
                }
            default:
        }
    }
}
