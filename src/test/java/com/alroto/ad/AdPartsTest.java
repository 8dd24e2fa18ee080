/*
 * Robolectric tests for the smaller ad pieces: the Facebook ready adapter, the BatMobi slots and
 * callbacks, desktop click timing logs, redirect following and saving, and the bubble ad item. A
 * dynamic proxy implements IAdListener and appends the name of each method called on it to calls,
 * so tests can assert the exact order of callbacks.
 */
package com.alroto.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.alroto.analytics.StatisticsLogger;
import com.alroto.launcher.BubbleTextView;
import com.alroto.launcher.ShortcutItemInfo;
import com.alroto.launcher.util.LauncherUtils;
import com.batmobi.IAdListener;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final IAdListener caller = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IAdListener.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);

    @Before
    public void resetSingletons() throws Exception {
        AdManagersTest.resetSingletons();
    }

    @Test
    public void adReadyAdapterForwardsOnlyTheLoadedCallback() {
        // A one-element array lets the lambda change the count; only onAdLoaded may reach it, so
        // the error and click calls leave it untouched.
        int[] loaded = {0};
        AdReadyAdapter adapter = new AdReadyAdapter(() -> loaded[0]++);
        com.facebook.ads.Ad ad = new com.facebook.ads.Ad() { };
        adapter.onError(ad, com.facebook.ads.AdError.NETWORK_ERROR);
        adapter.onAdClicked(ad);
        adapter.onAdLoaded(ad);
        assertEquals(1, loaded[0]);
    }

    @Test
    public void batMobiSlotsAreFilledAndCallbacksForwarded() {
        BatMobiAdManager manager = BatMobiAdManager.getInstance(app);
        // Four onAdLoadFinish calls are expected: native, desktop, drawer and the second kept
        // load. The fallback load has no caller, the first kept load passes null and must not
        // fail, and the preload's result is dropped.
        manager.loadNativeAd("native", caller);
        manager.loadDesktopAd("desktop", caller);
        manager.loadDrawerAd("drawer", caller);
        manager.loadFallbackAd("fallback");
        manager.loadAd("kept", null);
        manager.preloadAd("preload");
        manager.loadAd("kept", caller);
        assertEquals(Arrays.asList("native", "desktop", "drawer", "fallback"), Arrays.asList(manager.nativeAd.placementId,
                manager.desktopAd.placementId, manager.drawerAd.placementId, manager.fallbackAd.placementId));
        assertEquals(Collections.nCopies(4, "onAdLoadFinish"), calls);

        // Offline, the drawer failure reaches the caller as onAdError, and both slots keep the ads
        // loaded before.
        AdManagersTest.setNetwork(app, false);
        manager.loadDrawerAd("drawer2", caller);
        manager.loadFallbackAd("fallback2");
        assertEquals("onAdError", calls.get(4));
        assertEquals("drawer", manager.drawerAd.placementId);
        assertEquals("fallback", manager.fallbackAd.placementId);
    }

    @Test
    public void desktopClickIsLoggedInHoursInDaysOrAsAnOldUser() {
        BatMobiAdManager manager = BatMobiAdManager.getInstance(app);
        manager.loadDesktopAd("desktop", caller);
        View adView = new View(app);
        manager.desktopAd.registerView(adView);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        long now = System.currentTimeMillis();
        // Clicks 90 minutes and 50 hours after the first launch log 1h and 3d; with no launch time
        // stored, the click logs old_user_click.
        for (long sinceFirstLaunch : new long[]{90 * 60_000L, 50 * 3_600_000L}) {
            prefs.edit().putLong(LauncherUtils.KEY_FIRST_LAUNCH_TIME, now - sinceFirstLaunch).commit();
            adView.performClick();
        }
        prefs.edit().remove(LauncherUtils.KEY_FIRST_LAUNCH_TIME).commit();
        adView.performClick();
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag(StatisticsLogger.TAG).forEach(item -> logged.add(item.msg));
        assertEquals(Arrays.asList("batad_desktop_click_time_para: 1h", "batad_desktop_click_time_para: 3d",
                "batad_desktop_click_time_para: old_user_click"), logged);
        // Every click also reaches the caller as onAdClicked.
        assertEquals(Arrays.asList("onAdLoadFinish", "onAdClicked", "onAdClicked", "onAdClicked"), calls);
    }

    @Test
    public void changedRedirectIsFollowedAndSavedAndAnUnchangedOneDropped() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /ad answers 302 with a relative Location of /landing, and any other path answers 200
        // with no body, so exactly one redirect is followed.
        server.createContext("/", exchange -> {
            boolean ad = exchange.getRequestURI().getPath().equals("/ad");
            if (ad) {
                exchange.getResponseHeaders().add("Location", "/landing");
            }
            exchange.sendResponseHeaders(ad ? 302 : 200, -1);
            exchange.close();
        });
        server.start();
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
        SharedPreferences records = app.getSharedPreferences("dyn_batmobi_ad", 0);
        try {
            Robolectric.buildService(DynBatMobiAdService.class, new Intent().putExtra(DynBatMobiAdService.EXTRA_URL, link))
                    .create().startCommand(0, 1);
            // The walk runs on the service's own thread, so the test polls for up to ten seconds
            // until the record appears.
            for (int wait = 0; wait < 100 && !records.contains("redirects"); wait++) {
                Thread.sleep(100);
            }
        } finally {
            // Stopped in finally so that a failure cannot leave the port open.
            server.stop(0);
        }
        // The record is the original link and the final URL joined by two semicolons.
        assertEquals(Collections.singleton(link + ";;" + link.replace("/ad", "/landing")), records.getStringSet("redirects", null));

        // A final URL equal to the link saves nothing, and neither does a null one, so the set
        // still holds one record.
        RedirectTracker tracker = new RedirectTracker(null, "http://unchanged", app);
        tracker.onRedirect("http://unchanged");
        tracker.onRedirect(null);
        assertEquals(1, records.getStringSet("redirects", null).size());
        // A non-http link comes back unchanged without any request.
        assertEquals("market://details?id=app", DynBatMobiAdService.followRedirects("market://details?id=app"));
    }

    @Test
    public void bubbleAdItemCopiesTheShortcutAndRedrawsItsViewWhenTheIconArrives() {
        ShortcutItemInfo shortcut = new ShortcutItemInfo();
        shortcut.cellX = 3;
        shortcut.title = "Shortcut";
        shortcut.intent = new Intent("open");
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shortcut.setIcon(icon);
        BubbleAdItem item = new BubbleAdItem(shortcut);
        // Changing the item's intent leaves the shortcut's intent alone, so the copy has its own
        // intent, while cell, title and icon carry over.
        item.intent.setAction("changed");
        assertEquals("open", shortcut.intent.getAction());
        assertEquals(3, item.cellX);
        assertEquals("Shortcut", item.title);
        assertSame(icon, item.getIcon(null));

        BubbleTextView view = new BubbleTextView(app);
        // Once attached, a loaded bitmap becomes the icon and the view's top compound drawable,
        // with nonzero bounds and the left slot empty.
        item.attachView(view);
        Bitmap arrived = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        item.onBitmapLoaded(arrived, com.squareup.picasso.Picasso.LoadedFrom.NETWORK);
        assertSame(arrived, item.getIcon(null));
        assertSame(arrived, ((BitmapDrawable) view.getCompoundDrawables()[1]).getBitmap());
        assertTrue(view.getCompoundDrawables()[1].getBounds().width() > 0);
        assertNull(view.getCompoundDrawables()[0]);
    }
}
