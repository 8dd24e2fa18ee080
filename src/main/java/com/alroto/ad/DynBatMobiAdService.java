/*
 * Given a link in EXTRA_URL, each start walks the link's redirect chain on a new thread, hands the
 * last URL to a RedirectTracker built with the service and the link, then stops that start.
 * saveRedirect adds one record to a string set in its own preferences file.
 */
package com.alroto.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Follows an ad link's HTTP redirects off the main thread and hands the final URL to a
 * RedirectTracker, which saves it through saveRedirect when it changed.
 */
public class DynBatMobiAdService extends Service {
    public static final String EXTRA_URL = "url";

    public static void saveRedirect(Context context, String record) {
        SharedPreferences prefs = context.getSharedPreferences("dyn_batmobi_ad", Context.MODE_PRIVATE);
        // The set that getStringSet returns must not be changed in place, so it is copied; an
        // equal record collapses into one.
        Set<String> records = new HashSet<>(prefs.getStringSet("redirects", new HashSet<String>()));
        records.add(record);
        prefs.edit().putStringSet("redirects", records).apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String link = intent.getStringExtra(EXTRA_URL);
        new Thread(() -> {
            new RedirectTracker(this, link, this).onRedirect(followRedirects(link));
            // Stopping by start id leaves the service running if a later start arrived meanwhile.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * The last URL reached: a redirect to another scheme, such as market:, ends the walk there.
     */
    static String followRedirects(String url) {
        try {
            // At most 20 hops, and the http prefix admits https as well.
            for (int hop = 0; hop < 20 && url.startsWith("http"); hop++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code / 100 != 3 || location == null) {
                    break;
                }
                url = URI.create(url).resolve(location).toString();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(BatMobiAdManager.tag, "redirect of " + url + " failed", e);
        }
        return url;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
