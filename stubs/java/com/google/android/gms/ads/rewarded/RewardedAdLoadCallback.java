// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (play-services-ads is not served in a usable
// version and needs the network).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
