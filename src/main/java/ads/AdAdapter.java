/*
 * Base for ad-network adapters. Subclasses must implement loading, destroying, the not-loaded
 * check and reset. Showing full-screen, banner or native ads and the readiness check default to
 * doing nothing or returning false. Events reach the supplied callback through the inherited
 * listener wrapper.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import ui.nativead.NativeAdView;

import org.jetbrains.annotations.NotNull;

public abstract class AdAdapter extends AdListenerWrapper {

    public abstract void loadAd(@NotNull String unitId, @NotNull HashMap attrs);

    /**
     * The base version ignores the call; readiness below likewise reports false unless overridden.
     */
    public void showAd(@NotNull String unitId, @NotNull HashMap attrs, boolean flag) {}

    public boolean isReadyToShow(@NotNull Activity activity) { return false; }

    public abstract void destroy();

    public abstract boolean isNotLoaded();

    public abstract void reset();

    public boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) { return false; }

    public boolean showNativeAd(@NotNull ViewGroup container, @NotNull NativeAdView adView) { return false; }

    public AdAdapter(AdEventCallback callback) {
        // Every adapter built on this base passes a fixed 2 as the wrapper's second argument.
        super(callback, 2);
    }
}
