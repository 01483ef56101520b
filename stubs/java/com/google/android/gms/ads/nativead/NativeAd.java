// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads is not served in a usable version and needs
// the network): a stand-in fill rendered by the app. Once a NativeAdView shows it, its headline, body and call-to-
// action views report clicks, and the impression and a paid event of 0 are reported on the main thread, through the
// AdLoader's AdListener.
package com.google.android.gms.ads.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    /** Made by the stand-in AdLoader, which hands in its AdListener. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Stand-in ad shown without the network";
    }

    public String getCallToAction() {
        return "Open";
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        adListener = null;
        onPaidEventListener = null;
    }

    void shownIn(View... assetViews) {
        for (View view : assetViews) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (adListener != null) adListener.onAdClicked();
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
