// Stand-in for the Meta Audience Network SDK's AdView (audience-network-sdk loads code at run time and needs the
// network; it does not run here): a plain banner view. loadAd() fills without the network (or fails when
// AudienceNetworkAds.failLoadsForTest is set) and reports on the main thread; once loaded and on screen (attached to
// a window) it reports the impression; a tap on it is a click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;
    private boolean loaded;
    private boolean impressionReported;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) listener.onAdClicked(this);
        });
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AudienceNetworkAds.failLoadsForTest) {
                listener.onError(this, new AdError(1001, "No Fill"));
                return;
            }
            loaded = true;
            impressionReported = false;
            listener.onAdLoaded(this);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        if (impressionReported || listener == null) return;
        impressionReported = true;
        listener.onLoggingImpression(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static final class AdViewLoadConfig {
        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
