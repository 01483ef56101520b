/*
 * Loads and shows Audience Network banners, 50dp high, for one banner instance. showAd builds an
 * AdView and loads it with the bid text found in the request map. BannerAdListener turns the SDK's
 * error, load, click and impression callbacks into the adapter's hooks, and showBanner moves the
 * view into a container.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Audience Network banner adapter (platform 11) of a banner instance, loaded with the bid payload
 * of the request map.
 */
public final class BannerProvider extends AdAdapter {
    public AdView adView;

    public BannerProvider(@NotNull AdEventCallback callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap attrs) {
        showAd(unitId, attrs, false);
    }

    @Override
    public final void showAd(@NotNull String unitId, @NotNull HashMap attrs, boolean watchLayout) {
        // A new view is made on every call and replaces the field.
        this.adView = new AdView(MediaUtils.getContext(), unitId, AdSize.BANNER_HEIGHT_50);
        try {
            // String.valueOf turns a missing bid entry into the text "null" instead of throwing.
            this.adView.loadAd(this.adView.buildLoadAdConfig().withBid(String.valueOf(attrs.get("B4RCZoNnR"))).withAdListener(new BannerAdListener()).build());
        } catch (Throwable e) {
            // Any throw while building or starting the request becomes a -10007 load failure.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) {
        AdView view = this.adView;
        if (view == null) {
            return false;
        }
        // An Android View can have only one parent, so it is detached from an earlier container
        // before it is added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        return true;
    }

    @Override
    public final void destroy() {
        AdView view = this.adView;
        if (view != null) {
            view.destroy();
        }
        this.adView = null;
    }

    @Override
    public final boolean isNotLoaded() {
        // The field is set as soon as a load starts, so this turns false before the SDK answers
        // and becomes true again only after destroy.
        return this.adView == null;
    }

    @Override
    public final void reset() {
    }

    /** SDK callbacks go to the adapter hooks; the logged impression counts as shown. */
    public final class BannerAdListener implements AdListener {
        @Override
        public final void onError(Ad ad, AdError adError) {
            // The SDK's own error code and message are passed through unchanged.
            BannerProvider.this.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            BannerProvider.this.onAdLoaded2();
        }

        @Override
        public final void onAdClicked(Ad ad) {
            BannerProvider.this.onAdClicked2();
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            BannerProvider.this.onAdShown();
        }
    }
}
