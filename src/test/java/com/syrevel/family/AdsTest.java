package com.syrevel.family;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.Predicate;

import ads.AdTypes;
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
        AppSettings.store.put("", "");
        MyApplication.Companion.loadAdConfig(app);
        for (PreloadCache<?> cache : new PreloadCache<?>[] {AdTypes.interstitial, AdTypes.rewarded, AdTypes.banner,
                AdTypes.nativeAd, AdTypes.splash, AdTypes.bannerNative}) {
            cache.itemsByKey.clear();
        }
    }

    /** Runs the main looper and real time (the ad waits run on Dispatchers.IO), following started activities. */
    private Activity follow(Activity front, Predicate<Activity> until) throws Exception {
        for (int step = 0; step < 300 && !until.test(front); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(front).getNextStartedActivity();
            if (next != null) front = StartTest.start(next);
        }
        return front;
    }

    private static boolean adShowing() {
        Dialog ad = ShadowDialog.getLatestDialog();
        return ad != null && ad.isShowing();
    }

    @Test
    public void splashShowsItsOpenAdAndHandsOverToMainAfterDismissal() throws Exception {
        withConfig("splash", 4);
        Activity front = follow(StartTest.startFromLauncher(app), a -> adShowing());
        assertTrue(adShowing());
        assertTrue(front instanceof SplashActivity);
        ShadowDialog.getLatestDialog().dismiss();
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
}
