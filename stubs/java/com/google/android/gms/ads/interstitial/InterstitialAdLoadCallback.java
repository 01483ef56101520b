// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (play-services-ads is not served in a usable
// version and needs the network).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
