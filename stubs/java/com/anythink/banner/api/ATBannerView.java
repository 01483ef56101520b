// Stand-in for the AnyThink (TopOn) SDK's ATBannerView (not served by any registry; it needs its servers): a plain
// banner view. loadAd() fills without the network (or fails when ATSDK.failLoadsForTest is set) and reports on the
// main thread; once loaded and on screen (attached to a window) it reports the show; a tap on it is a click.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATAdInfo adInfo = new ATAdInfo("");
    private ATBannerListener listener;
    private boolean ready;
    private boolean shownReported;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (shownReported && listener != null) listener.onBannerClicked(adInfo);
        });
    }

    public void setPlacementId(String placementId) {
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ATSDK.failLoadsForTest) {
                if (listener != null) listener.onBannerFailed(new AdError("3", "no fill"));
                return;
            }
            ready = true;
            shownReported = false;
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShow();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) reportShow();
    }

    private void reportShow() {
        if (shownReported) return;
        shownReported = true;
        if (listener != null) listener.onBannerShow(adInfo);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
