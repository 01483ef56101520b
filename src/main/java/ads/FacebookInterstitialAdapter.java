/*
 * Adapter for a Facebook interstitial. loadAd builds a new InterstitialAd for the placement and
 * loads it with a bid string from the extras map and an inner listener. The listener passes
 * clicks, loads, errors, dismissals and impressions to the base adapter's callbacks. isReadyToShow
 * shows the ad when an ad object exists.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.media.MediaUtils;

public final class FacebookInterstitialAdapter extends AdAdapter {
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAdapter(@NotNull AdCallbackDelegate adCallbackDelegate) {
        super(adCallbackDelegate);
    }

    @Override
    public final void loadAd(@NotNull String str, @NotNull HashMap hashMap) {
        // A new ad object is made on every call and replaces the field.
        this.interstitialAd = new InterstitialAd(MediaUtils.getContext(), str);
        try {
            // The bid is built with String.valueOf, so a missing key is passed as the text "null".
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withBid(String.valueOf(hashMap.get("B4RCZoNnR"))).withAdListener(new FacebookListener()).build());
        } catch (Throwable th) {
            // An exception while building or starting the load is reported as
            // ERROR_LOAD_EXCEPTION. Errors that come later arrive through onError.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean isNotLoaded() {
        boolean z;
        // Loaded here only means an ad object exists, not that its load has finished.
        if (this.interstitialAd == null) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isReadyToShow(@NotNull Activity activity) {
        InterstitialAd current = this.interstitialAd;
        // Returns true once show is called on an existing object. The ad's own loaded state is not
        // checked.
        if (current == null) {
            return false;
        }
        if (current != null) {
            current.show();
        }
        return true;
    }

    @Override
    public final void destroy() {
        InterstitialAd current = this.interstitialAd;
        if (current != null) {
            // The SDK object is destroyed before the reference is dropped.
            current.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public final void reset() {
    }

    public final class FacebookListener implements InterstitialAdListener {
        public FacebookListener() {
        }

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdClicked2();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdLoaded2();
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError adError) {
            // Every error callback is reported as a load failure, using the SDK's own code and
            // message.
            FacebookInterstitialAdapter.this.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdDismissed();
        }

        @Override
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }

        /**
         * The impression callback, not onInterstitialDisplayed, is what reports the ad as shown.
         */
        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onAdShown();
        }
    }
}
