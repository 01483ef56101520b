// Stand-in for the Meta Audience Network SDK's NativeAd (audience-network-sdk loads code at run time and needs the
// network; it does not run here). loadAd() fills without the network (or fails when
// AudienceNetworkAds.failLoadsForTest is set) and reports on the main thread; registerViewForInteraction() makes the
// listed views report clicks and reports the impression on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates a native ad without a server: each load fills or fails by a shared test flag, and
 * registered views report clicks and a posted impression.
 */
public class NativeAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;

    /**
     * The context and placement id are ignored in this stub, unlike the real SDK, which requests
     * an ad for the placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        mainHandler.post(() -> {
            if (listener == null) return;
            if (AudienceNetworkAds.failLoadsForTest) {
                listener.onError(this, new AdError(1001, "No Fill"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "Stand-in ad shown without the network";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        unregisterView();
        registeredViews.addAll(clickableViews);
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
        mainHandler.post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
    }

    public void unregisterView() {
        for (View clickable : registeredViews) clickable.setOnClickListener(null);
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
