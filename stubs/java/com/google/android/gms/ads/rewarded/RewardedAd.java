// Stand-in for the Google Mobile Ads SDK's RewardedAd (play-services-ads is not served in a usable version and needs
// the network). A load fills without the network (or fails when MobileAds.failLoadsForTest is set) and reports on the
// main thread.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public final class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
