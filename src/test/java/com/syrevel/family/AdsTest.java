package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.syrevel.family.common.work.NotificationService;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.SplashActivity;
import com.syrevel.family.ui.me.FullInsetActivity;
import android.view.View;
import android.view.ViewGroup;
import com.syrevel.family.ui.friends.LocationShareActivity;
import com.locationshare.family.phone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.Predicate;

import ad.AdCenter;
import ads.AdTypes;
import cache.EventReporter;
import ads.PreloadCache;
import app.prefs.AppSettings;

/**
 * Ads from the app's start. The ad config's address is hidden, so each test puts a config it made where the app
 * keeps the fetched one (the store under a hidden key, empty here) and reads it as a start does; the ad SDK
 * stand-ins fill without network.
 */
@RunWith(AppTestRunner.class)
public class AdsTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /** The activities this test started itself, to end those that finish as Android would. */
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    private int splashesStarted;

    /** One ad unit of SDK [platform] for the placements of [format], in the form MyApplication parses. */
    private void withConfig(String format, int platform) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppSettings.store.put("{\"" + format + "\":[{\"unitId\":\"unit" + platform + "\",\"id\":1,\"price\":2.5,"
                + "\"platform\":" + platform + ",\"enabled\":true}]}", "");
        MyApplication.Companion.loadAdConfig(app);
    }

    @After
    public void noConfigNoCachedAds() {
        MobileAds.failLoadsForTest = false;
        AdCenter.INSTANCE.setLastShownTime(0L); // the last time the app left the foreground, as in a new process
        AppSettings.store.put("", "");
        MyApplication.Companion.loadAdConfig(app);
        for (PreloadCache<?> cache : new PreloadCache<?>[] {AdTypes.interstitial, AdTypes.rewarded, AdTypes.banner,
                AdTypes.nativeAd, AdTypes.splash, AdTypes.bannerNative}) {
            cache.itemsByKey.clear();
        }
    }

    /** Runs the main looper and real time (the ad waits run on Dispatchers.IO), following started activities. */
    private Activity follow(Activity front, Predicate<Activity> until) throws Exception {
        return follow(front, until, 300);
    }

    private Activity follow(Activity front, Predicate<Activity> until, int steps) throws Exception {
        for (int step = 0; step < steps && !until.test(front); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(front).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next).setup();
                controllers.put(started.get(), started);
                front = started.get();
                if (front instanceof SplashActivity) splashesStarted++;
            }
            controllers.entrySet().removeIf(e -> e.getKey().isFinishing() && e.getValue().pause().stop().destroy() != null);
        }
        return front;
    }

    /** The full-screen ad an SDK stand-in puts up (a dialog holding the ad's plain view), while it shows. */
    private static Dialog shownAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (dialog.isShowing() && content != null && content.getChildCount() == 1
                    && content.getChildAt(0).getClass() == View.class) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean adShowing() {
        return shownAd() != null;
    }

    /** From the launcher to Main, closing the open ad if one shows. */
    private Activity main() throws Exception {
        Activity front = follow(StartTest.startFromLauncher(app), a -> a instanceof MainActivity || adShowing());
        if (adShowing()) shownAd().dismiss();
        return follow(front, a -> a instanceof MainActivity);
    }

    @Test
    public void splashShowsItsOpenAdAndHandsOverToMainAfterDismissal() throws Exception {
        withConfig("splash", 4);
        Activity front = follow(StartTest.startFromLauncher(app), a -> adShowing());
        assertTrue(adShowing());
        assertTrue(front instanceof SplashActivity);
        shownAd().dismiss();
        front = follow(front, a -> a instanceof MainActivity);
        assertTrue(front instanceof MainActivity);
    }

    @Test
    public void splashWithAFailingLoadGoesStraightToMain() throws Exception {
        withConfig("splash", 4);
        MobileAds.failLoadsForTest = true;
        Activity front = follow(StartTest.startFromLauncher(app), a -> a instanceof MainActivity);
        assertTrue(front instanceof MainActivity);
        assertFalse(adShowing());
    }

    /** The ad layer's events in the app's event store (the analytics upload has no receiver here, so they stay). */
    private static String storedAdEvents() throws Exception {
        EventReporter.INSTANCE.executor.submit(() -> { }).get();
        StringBuilder events = new StringBuilder();
        try (Cursor rows = EventReporter.INSTANCE.storage.stats.dbHelper.query(null, null, new String[] {"B2yS9SHN1"})) {
            while (rows.moveToNext()) events.append(rows.getString(0));
        }
        return events.toString();
    }

    @Test
    public void interstitialBeforeLocationShareShowsThenOpensTheScreen() throws Exception {
        withConfig("interstitial", 4);
        Activity main = main();
        main.findViewById(R.id.ll_location_share).performClick();
        Activity front = follow(main, a -> adShowing());
        assertTrue(adShowing());
        assertTrue(front instanceof MainActivity);
        shownAd().dismiss();
        front = follow(front, a -> a instanceof LocationShareActivity);
        assertTrue(front instanceof LocationShareActivity);
        String events = storedAdEvents();
        for (String event : new String[] {"should_show", "show_result", "ping_back_v2"}) {
            assertTrue(event + " not in " + events, events.contains("\"tp0l\":\"" + event + "\""));
        }
    }

    /** Main, from the launcher with every activity under this test's control, so the app can leave the foreground. */
    private ActivityController<? extends Activity> mainUnderControl() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        controllers.put(splash.get(), splash);
        Activity front = follow(splash.get(), a -> a instanceof MainActivity || adShowing());
        if (adShowing()) shownAd().dismiss();
        front = follow(front, a -> a instanceof MainActivity && controllers.size() == 1);
        return controllers.get(front);
    }

    @Test
    public void returnToTheForegroundShowsOneOpenAdAfterTenSecondsAndNoneWithin() throws Exception {
        withConfig("splash", 4);
        AppSettings.locationAllowed = true; // input: the real-time location service switched on
        ActivityController<? extends Activity> main = mainUnderControl();
        for (int awaySeconds : new int[] {16, 3}) {
            main.pause().stop(); // the app leaves the foreground
            follow(main.get(), a -> false, 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(awaySeconds));
            while (shadowOf(app).getNextStartedService() != null) { }
            splashesStarted = 0;
            main.restart().resume(); // and comes back
            Activity front = follow(main.get(), a -> adShowing(), 60);
            assertEquals(awaySeconds > 10 ? 1 : 0, splashesStarted);
            assertEquals(awaySeconds > 10, adShowing());
            if (adShowing()) shownAd().dismiss();
            follow(front, a -> controllers.size() == 1); // the ad's splash has closed
            boolean restarted = false; // the real-time service, started again
            for (int step = 0; step < 40 && !restarted; step++) {
                Intent service = shadowOf(app).getNextStartedService();
                if (service == null) follow(main.get(), a -> false, 1);
                else restarted = NotificationService.class.getName().equals(service.getComponent().getClassName());
            }
            assertTrue(restarted);
        }
    }

    @Test
    public void mainsBannerLoads() throws Exception {
        withConfig("banner", 4);
        Activity main = main();
        android.view.ViewGroup container = main.findViewById(R.id.view_banner).findViewById(R.id.ad_container);
        follow(main, a -> container.getChildCount() > 0);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void nativeFullScreenAdCountsDownAndCloses() throws Exception {
        withConfig("interstitial", 11);
        MobileAds.failLoadsForTest = true; // the interstitial source fails, the native one (Audience Network) fills
        Activity main = main();
        main.findViewById(R.id.ll_location_share).performClick();
        Activity front = follow(main, a -> a instanceof FullInsetActivity);
        assertTrue(front instanceof FullInsetActivity);
        android.widget.TextView time = front.findViewById(R.id.tv_time);
        View close = front.findViewById(R.id.ll_close);
        assertFalse(close.isEnabled());
        follow(front, a -> close.isEnabled());
        assertTrue(close.isEnabled());
        close.performClick();
        front = follow(front, a -> a instanceof LocationShareActivity);
        assertTrue(front instanceof LocationShareActivity);
    }

    @Test
    public void dailyClickLimitStopsAFurtherShow() throws Exception {
        withConfig("interstitial", 4);
        Activity main = main();
        AppSettings.setCount(15, ""); // input: the day's ad clicks at the quota (the quota's hidden keys read as empty)
        main.findViewById(R.id.ll_location_share).performClick();
        Activity front = follow(main, a -> a instanceof LocationShareActivity || adShowing());
        assertTrue(front instanceof LocationShareActivity);
        assertFalse(adShowing());
    }
}
