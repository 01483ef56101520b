// Stand-in for the Google Mobile Ads SDK's AppOpenAd (play-services-ads is not served in a usable version and needs
// the network). A load fills without the network (or fails when MobileAds.failLoadsForTest is set) and reports on the
// main thread; show() puts up a full-screen dialog as the ad: shown, impression and a paid event of 0 are reported
// when it appears, a tap on it is a click and closing it (back, or dismiss() in a test) is the dismissal; like a
// user, it closes by itself after 5 s.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class AppOpenAd {
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
    private OnPaidEventListener onPaidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        OnPaidEventListener paidListener = onPaidEventListener;
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(v -> {
            if (callback != null) callback.onAdClicked();
        });
        screen.setContentView(content);
        screen.setOnShowListener(d -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
        });
        screen.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        screen.show();
        new Handler(Looper.getMainLooper()).postDelayed(screen::dismiss, 5000L);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
