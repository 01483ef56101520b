/*
 * Loads Facebook Audience Network rewarded videos by bid and forwards each SDK event to the
 * inherited listener methods. Errors become load failures, and load, click and impression map to
 * their events. Completion calls onAdDestroyed and closing calls onAdDismissed. Showing and
 * readiness are not overridden, so the base no-op and false apply.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

public final class RewardedVideoAdapter extends AdAdapter {
    public RewardedVideoAd rewardedVideoAd;

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap attrs) {
        final Context ctx = MediaUtils.getContext();
        // Each call stores a new ad object, so isNotLoaded turns false as soon as loading starts,
        // not when it succeeds.
        RewardedVideoAd ad = new RewardedVideoAd(ctx, unitId);
        rewardedVideoAd = ad;

        try {
            // The bid payload is read from attrs under a fixed key; a missing key becomes the text
            // "null" through String.valueOf.
            ad.loadAd(ad.buildLoadAdConfig()
                    .withBid(String.valueOf(attrs.get("B4RCZoNnR")))
                    .withAdListener(new AdEventListener())
                    .withFailOnCacheFailureEnabled(true)
                    .build());
        } catch (Throwable e) {
            // Only exceptions thrown while building or starting the load land here as -10007;
            // asynchronous errors arrive through onError.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void destroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        // Clearing the field makes isNotLoaded true again.
        rewardedVideoAd = null;
    }

    @Override
    public final boolean isNotLoaded() {
        return rewardedVideoAd == null;
    }

    @Override
    public final void reset() {
    }

    public final class AdEventListener implements RewardedVideoAdListener {

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError error) {
            int code = error.getErrorCode();
            String msg = error.getErrorMessage();
            RewardedVideoAdapter.this.onLoadFailed(code, msg);
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            RewardedVideoAdapter.this.onAdLoaded2();
        }

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            RewardedVideoAdapter.this.onAdClicked2();
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            // The SDK's impression logging is what counts as shown.
            RewardedVideoAdapter.this.onAdShown();
        }

        @Override
        public final void onRewardedVideoCompleted() {
            // Video completion is forwarded as onAdDestroyed.
            RewardedVideoAdapter.this.onAdDestroyed();
        }

        @Override
        public final void onRewardedVideoClosed() {
            RewardedVideoAdapter.this.onAdDismissed();
        }
    }

    public RewardedVideoAdapter(@NotNull AdListenerWrapper callback) {
        super(callback);
    }
}
