// Stand-in for the Google Mobile Ads SDK's AdView (play-services-ads is not served in a usable version and needs the
// network): a plain banner view. loadAd() fills without the network (or fails when MobileAds.failLoadsForTest is set)
// and reports on the main thread; once loaded and on screen (attached to a window) it reports the impression and a
// paid event of 0; a tap on it is a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;
    private boolean impressionReported;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && adListener != null) adListener.onAdClicked();
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                return;
            }
            loaded = true;
            impressionReported = false;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        if (impressionReported) return;
        impressionReported = true;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
    }

    public void destroy() {
        loaded = false;
        adListener = null;
        onPaidEventListener = null;
    }
}
