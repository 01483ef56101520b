// Stand-in for the AnyThink (TopOn) SDK's ATInterstitial (not served by any registry; it needs its servers). load()
// fills without the network (or fails when ATSDK.failLoadsForTest is set) and reports on the main thread; show() puts
// up a full-screen dialog as the ad: the show is reported when it appears, a tap on it is a click and closing it
// (back, or dismiss() in a test) is the close; like a user, it closes by itself after 5 s.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final ATAdInfo adInfo;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(adInfo);
            if (ATSDK.failLoadsForTest) {
                AdError error = new AdError("3", "no fill");
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(adInfo, error);
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            } else {
                ready = true;
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(adInfo);
                if (listener != null) listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(v -> {
            if (listener != null) listener.onInterstitialAdClicked(adInfo);
        });
        screen.setContentView(content);
        screen.setOnShowListener(d -> {
            if (listener != null) listener.onInterstitialAdShow(adInfo);
        });
        screen.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialAdClose(adInfo);
        });
        screen.show();
        new Handler(Looper.getMainLooper()).postDelayed(screen::dismiss, 5000L);
    }
}
