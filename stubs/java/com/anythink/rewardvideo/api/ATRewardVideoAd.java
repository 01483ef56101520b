// Stand-in for the AnyThink (TopOn) SDK's ATRewardVideoAd (not served by any registry; it needs its servers). load()
// fills without the network (or fails when ATSDK.failLoadsForTest is set) and reports on the main thread.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public final class ATRewardVideoAd {
    private final ATAdInfo adInfo;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            } else {
                // Nothing in this stub sets ready back to false, so after one fill isAdReady() and
                // checkAdStatus() report an ad ready from then on, unlike the SDK, where showing
                // the ad uses it up.
                ready = true;
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(adInfo);
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }
}
