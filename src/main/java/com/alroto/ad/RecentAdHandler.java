/*
 * Timeout handler for RecentAdManager. Message 1001, posted by loadAd, turns a request still
 * LOADING into IDLE, so the next getAd may start another.
 */
package com.alroto.ad;

import android.os.Handler;
import android.os.Message;

final class RecentAdHandler extends Handler {
    final RecentAdManager owner;

    RecentAdHandler(RecentAdManager manager) {
        owner = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1001:
                if(owner.state == RecentAdState.LOADING) {
                    owner.state = RecentAdState.IDLE;
                }
            default:
        }
    }
}
