// Stand-in for the AnyThink (TopOn) SDK's NativeAd (not served by any registry; it needs its servers): a stand-in
// fill rendered by the app. prepare() makes the listed views report clicks and reports the impression on the main
// thread.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    /** The app draws the ad itself (self-rendering): there is nothing for the SDK to render. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    /** Releases the ad: its listeners are dropped and get no later events. */
    public void destroy() {
        eventListener = null;
        dislikeListener = null;
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null && prepareInfo.clickViewList != null) {
            for (View clickView : prepareInfo.clickViewList) {
                clickView.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onAdClicked(view, adInfo);
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
        });
    }
}
