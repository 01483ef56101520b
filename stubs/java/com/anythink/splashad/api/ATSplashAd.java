// Stand-in for the AnyThink (TopOn) SDK's ATSplashAd (not served by any registry; it needs its servers). loadAd()
// fills without the network (or fails when ATSDK.failLoadsForTest is set) and reports on the main thread; show() puts
// a plain view in the container as the ad: shown is reported when it is there, a tap on it is a click, and after a 5
// s countdown it is removed and the dismissal reported.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public final class ATSplashAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ATAdInfo adInfo;
    private ATSplashExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.adInfo = new ATAdInfo(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) {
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

    public void loadAd() {
        mainHandler.post(() -> {
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(adInfo);
            if (ATSDK.failLoadsForTest) {
                AdError error = new AdError("3", "no fill");
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(adInfo, error);
                if (listener != null) listener.onNoAdError(error);
            } else {
                ready = true;
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(adInfo);
                if (listener != null) listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        View adView = new View(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(adInfo);
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> {
            if (listener != null) listener.onAdShow(adInfo);
        });
        mainHandler.postDelayed(() -> {
            container.removeView(adView);
            if (listener != null) listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
        }, 5000L);
    }
}
