/*
 * Redirect callback that records, through DynBatMobiAdService.saveRedirect and with the
 * application context, its key paired with the URL a redirect ends at.
 */
package com.alroto.ad;

import android.content.Context;

import com.alroto.analytics.RedirectCallback;

final class RedirectTracker implements RedirectCallback {
    final DynBatMobiAdService service;
    String key;
    Context appContext;

    public RedirectTracker(DynBatMobiAdService service, String key, Context context) {
        this.service = service;
        this.key = key;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void onRedirect(String url) {
        // Null URLs and URLs equal to the key are not saved; key "a" with URL "b" is stored as
        // "a;;b".
        if (url != null) {
            if (!this.key.equals(url)) {
                DynBatMobiAdService.saveRedirect(this.appContext, this.key + ";;" + url);
            }
        }

    }
}
