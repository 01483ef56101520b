// Stand-in for the AnyThink (TopOn) SDK's ATNative (not served by any registry; it needs its servers).
// makeAdRequest() fills without the network (or fails when ATSDK.failLoadsForTest is set) and reports on the main
// thread; getNativeAd() hands the filled ad out once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATNative {
    private final ATAdInfo adInfo;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.adInfo = new ATAdInfo(placementId);
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null, loaded != null ? adInfo : null);
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(adInfo);
            if (ATSDK.failLoadsForTest) {
                AdError error = new AdError("3", "no fill");
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(adInfo, error);
                if (listener != null) listener.onNativeAdLoadFail(error);
            } else {
                loaded = new NativeAd(adInfo);
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(adInfo);
                if (listener != null) listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
