/*
 * Robolectric tests for the four Facebook ad managers and the application start. Each test first
 * clears the managers' static instance fields by reflection so that getInstance builds fresh ones,
 * and it configures placements in charging_version_name. The tests then check the shared load
 * rules, the settings that load nothing, the recent-ads collection and the first-launch record.
 * Connectivity is switched by giving the ConnectivityManager shadow either a connected Wi-Fi
 * NetworkInfo or none.
 */
package com.alroto.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.alroto.launcher.NativeAdItem;
import com.alroto.launcher.util.LauncherUtils;
import com.facebook.ads.NativeAdsManager;
import com.lib.facebookad.FacebookAdManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written with commit so each value is on disk before the manager under test reads it.
     */
    private final SharedPreferences config = app.getSharedPreferences("charging_version_name", 4);

    @Before
    public void setUp() throws Exception {
        resetSingletons();
    }

    /** The application's start has already made the singletons: each test makes its own. */
    static void resetSingletons() throws Exception {
        for (Class<?> manager : new Class<?>[]{FacebookChargingAdManager.class, ProPopupAdManager.class,
                RecentAdManager.class, ShuffleAdManager.class, FacebookAdManager.class, BatMobiAdManager.class}) {
            // Each listed class needs a static field named instance; if one is renamed,
            // getDeclaredField throws and every test fails in setUp.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            // The target is null because the field is static.
            instance.set(null, null);
        }
    }

    static void setNetwork(Application app, boolean connected) {
        // A null active network reads as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Load, expiry and reload, a failed load, and the five-minute LOADING timeout. */
    private void followsTheLoadRules(Supplier<NativeAdsManager> getAd, IntSupplier state, IntConsumer setState, String stampKey) {
        // The first getAd must already hold two unique ads, and the next call must return the same
        // object.
        NativeAdsManager loaded = getAd.get();
        assertEquals(2, loaded.getUniqueNativeAdCount());
        assertSame(loaded, getAd.get());
        // A success stamp 31 minutes old counts as expired: the next call still returns the cached
        // ads, and only the call after that returns a new object.
        config.edit().putLong(stampKey, System.currentTimeMillis() - 31 * 60_000L).commit();
        assertSame(loaded, getAd.get());
        NativeAdsManager reloaded = getAd.get();
        assertNotSame(loaded, reloaded);

        // Offline with no stamp, the cached ads still come back but the state ends FAILED; back
        // online, the next call returns null while the state becomes LOADED.
        setNetwork(app, false);
        config.edit().remove(stampKey).commit();
        assertSame(reloaded, getAd.get());
        assertEquals(ChargingAdState.FAILED, state.getAsInt());
        setNetwork(app, true);
        assertNull(getAd.get());
        assertEquals(ChargingAdState.LOADED, state.getAsInt());

        // Forced into LOADING, getAd returns null; one second short of five minutes the state is
        // unchanged, and the last second resets it to IDLE.
        setState.accept(ChargingAdState.LOADING);
        assertNull(getAd.get());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(1));
        assertEquals(ChargingAdState.LOADING, state.getAsInt());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ChargingAdState.IDLE, state.getAsInt());
    }

    @Test
    public void chargingPopupAdFollowsTheLoadRules() {
        config.edit().putString("charging_popup_placement_id", "charging").commit();
        FacebookChargingAdManager manager = FacebookChargingAdManager.getInstance(app);
        // requestAd is expected to give null on a fresh manager.
        assertNull(manager.requestAd());
        // The stamp key must be the manager's own, character for character, or backdating it has
        // no effect.
        followsTheLoadRules(manager::getAd, () -> manager.state, state -> manager.state = state, "pref_fb_ad_charigng_popup_suc_time");
    }

    @Test
    public void proPopupAdFollowsTheLoadRules() {
        config.edit().putString("pro_popup_placement_id", "pro").commit();
        ProPopupAdManager manager = ProPopupAdManager.getInstance(app);
        followsTheLoadRules(manager::getAd, () -> manager.state, state -> manager.state = state, "pref_fb_ad_pro_popup_suc_time");
    }

    @Test
    public void recentAdFollowsTheLoadRules() {
        config.edit().putString("recent_placement_id", "recent").commit();
        RecentAdManager manager = RecentAdManager.getInstance(app);
        followsTheLoadRules(manager::getAd, () -> manager.state, state -> manager.state = state, "pref_fb_ad_recent_suc_time");
    }

    @Test
    public void shuffleAdFollowsTheLoadRulesBroadcastsEachLoadAndListensToTheScreen() {
        config.edit().putString("shuffle_placement_id", "shuffle").commit();
        ShuffleAdManager manager = ShuffleAdManager.getInstance(app);
        // Merely creating the shuffle manager must already have sent the package-prefixed update
        // broadcast.
        assertEquals(app.getPackageName() + ".UPDATE_FACEBOOK_SHUFFLE_AD.ACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
        followsTheLoadRules(manager::getAd, () -> manager.state, state -> manager.state = state, "pref_fb_ad_shuffle_suc_time");
        // After the load rules, a ScreenReceiver must be registered for SCREEN_ON.
        List<BroadcastReceiver> screen = shadowOf(app).getReceiversForIntent(new android.content.Intent("android.intent.action.SCREEN_ON"));
        assertTrue(screen.get(0) instanceof ScreenReceiver);
    }

    @Test
    public void noPlacementOrDisabledAdsLoadNothing() {
        // A placement of "0" or "-1", or facebook_ad_enabled set to false, must leave getAd null
        // and the state IDLE.
        config.edit().putString("charging_popup_placement_id", "0").putString("pro_popup_placement_id", "-1").commit();
        assertNull(FacebookChargingAdManager.getInstance(app).getAd());
        assertEquals(ChargingAdState.IDLE, FacebookChargingAdManager.getInstance(app).state);
        assertNull(ProPopupAdManager.getInstance(app).getAd());
        assertEquals(ChargingAdState.IDLE, ProPopupAdManager.getInstance(app).state);
        config.edit().putBoolean("facebook_ad_enabled", false).commit();
        assertNull(ShuffleAdManager.getInstance(app).getAd());
        assertEquals(ChargingAdState.IDLE, ShuffleAdManager.getInstance(app).state);
    }

    @Test
    public void recentAdsAreCollectedWithIconsFromEitherSource() throws InterruptedException {
        config.edit().putString("recent_ad_mode", "0").commit();
        // The first call only starts the icon loads; items come once Picasso holds the icon.
        assertEquals(0, RecentAdManager.collectAds(app).size());
        ArrayList<NativeAdItem> own = new ArrayList<>();
        // Polls up to 500 times, 10 ms apart, with the main looper idled each round; that is about
        // five seconds in all.
        for (int n = 0; own.isEmpty() && n < 500; n++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            own = RecentAdManager.collectAds(app);
        }
        assertEquals(2, own.size());
        for (NativeAdItem item : own) {
            assertNotNull(item.iconBitmap);
            // Each item must carry its icon, adType 102 and a title numbered after the placement
            // text shown.
            assertEquals(102, item.adType);
            assertTrue(item.title.toString().startsWith("YOUR_FACEBOOK_PLACEMENT_ID #"));
        }

        // With the mode removed and a shared placement asking for 3 ads, two items are still
        // expected, and the first is titled shared #1.
        config.edit().remove("recent_ad_mode").putString("recent_placement_id", "shared").putInt("native_ad_count", 3).commit();
        ArrayList<NativeAdItem> shared = RecentAdManager.collectAds(app);
        assertEquals(2, shared.size());
        assertEquals("shared #1", shared.get(0).title);
    }

    @Test
    public void startRecordsTheFirstLaunchOnceAndSetsTheManagersGoing() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The first launch time is already stored when the test begins.
        long first = LauncherUtils.getFirstLaunchTime(app);
        assertTrue(first > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Calling onCreate a minute later must keep that time and leave the recent and shuffle
        // managers LOADED.
        app.onCreate();
        assertEquals(first, LauncherUtils.getFirstLaunchTime(app));
        assertEquals(ChargingAdState.LOADED, RecentAdManager.getInstance(app).state);
        assertEquals(ChargingAdState.LOADED, ShuffleAdManager.getInstance(app).state);
        // Clearing the default preferences brings back the -1 default.
        prefs.edit().clear().commit();
        assertEquals(-1, LauncherUtils.getFirstLaunchTime(app));
    }
}
