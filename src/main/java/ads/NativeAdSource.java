/*
 * Loads and shows AdMob native ads for one native instance. loadAd keeps the unit id and the bid
 * price, then starts NativeLoadCoroutine on the main thread. The loaded NativeAd lands in
 * nativeAd. showNativeAd fills the app's NativeAdView with it, wraps that view in the SDK's own
 * native view and puts the result into the container. destroy releases the ad.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.media.MediaUtils;
import ui.nativead.NativeAdView;

import org.jetbrains.annotations.NotNull;

/**
 * AdMob native adapter (platform 4) of a native ad instance. NativeLoadCoroutine loads the ad,
 * app.dispatch.EventDispatcher takes the loaded ad and its paid events, and Listener reports the
 * ad's clicks, impression and load failure.
 */
public final class NativeAdSource extends AdAdapter {
    public NativeAd nativeAd;
    @NotNull
    public String unitId = "";
    @NotNull
    public String adSourceId = "";
    /**
     * -1.0 means no bid price was read from the request map.
     */
    public double bidPrice = -1.0D;
    @NotNull
    public String bidPriceText = "";
    public double reportedPrice = -1.0D;

    public NativeAdSource(@NotNull AdEventCallback callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap info) {
        this.unitId = unitId;
        // The bid text goes out with the request unchanged; the bid price is that value / 100.
        try {
            // A missing entry gives the text "null", whose parse throws and is caught, so bidPrice
            // stays -1.0. An entry of "250" gives 2.5.
            this.bidPriceText = String.valueOf(info.get("B3aq8EAI2"));
            if (this.bidPriceText.length() > 0) {
                this.bidPrice = Double.parseDouble(this.bidPriceText) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Context context = MediaUtils.getContext();
        // Without a context the load fails at once with -10008 and no coroutine starts.
        if (context != null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new NativeLoadCoroutine(unitId, context, this, null));
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean showNativeAd(@NotNull ViewGroup container, @NotNull NativeAdView nativeView) {
        NativeAd ad = this.nativeAd;
        // With nothing loaded this returns false and leaves the container untouched.
        if (ad == null) {
            return false;
        }
        try {
            // nativeView is about to become a child of the SDK view, so it first leaves any
            // earlier parent.
            if (nativeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
            container.setVisibility(View.VISIBLE);
            nativeView.setVisibility(View.VISIBLE);
            // The app's layout is wrapped in the SDK's view, which registers the ad's assets.
            com.google.android.gms.ads.nativead.NativeAdView adView =
                    new com.google.android.gms.ads.nativead.NativeAdView(nativeView.getContext());
            View title = nativeView.getTitleView();
            // Text is filled only when the slot is a TextView, but the slot is registered with the
            // SDK view either way.
            if (title instanceof TextView) {
                ((TextView) title).setText(ad.getHeadline());
            }
            adView.setHeadlineView(title);
            View desc = nativeView.getDescView();
            if (desc instanceof TextView) {
                ((TextView) desc).setText(ad.getBody());
            }
            adView.setBodyView(desc);
            View action = nativeView.getCallToActionView();
            if (action instanceof TextView) {
                ((TextView) action).setText(ad.getCallToAction());
            }
            adView.setCallToActionView(action);
            ViewGroup mediaContainer = nativeView.getMediaView();
            // A fresh MediaView replaces whatever the media container held, so repeated shows do
            // not stack media views.
            if (mediaContainer != null) {
                mediaContainer.removeAllViews();
                MediaView media = new MediaView(nativeView.getContext());
                mediaContainer.addView(media);
                adView.setMediaView(media);
            }
            adView.addView(nativeView);
            // The ad is attached only after every asset view is registered and nativeView sits
            // inside the wrapper.
            adView.setNativeAd(ad);
            // After this the container holds only the SDK wrapper.
            container.removeAllViews();
            container.addView(adView);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void destroy() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            // Releases the SDK's ad. Clearing the field makes isNotLoaded return true.
            ad.destroy();
        }
        this.nativeAd = null;
    }

    @Override
    public final boolean isNotLoaded() {
        return this.nativeAd == null;
    }

    @Override
    public final void reset() {
    }
}
