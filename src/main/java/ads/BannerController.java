package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdMob banner adapter (platform 4) of a banner instance. BannerAdLoader2 builds and loads the
 * AdView; showBanner puts it into the banner container, and an impression that came while the
 * banner was not yet on screen is reported then.
 */
public final class BannerController extends AdAdapter {
    public AdView adView;
    public boolean isVisible;
    public boolean impressionPending;
    /** The bid (the "B3aq8EAI2" value / 100), later the value of the last paid event. */
    public double price = -1.0D;
    public double floorPrice = -1.0D;
    @NotNull
    public String adSourceId = "";
    /** The collapsible type of the request ("type_banner"). */
    public int requestType;
    /** The bid text sent with the request. */
    @NotNull
    public String requestKey = "";

    public BannerController(@NotNull AdEventCallback callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap attrs) {
        showAd(unitId, attrs, false);
    }

    @Override
    public final void showAd(@NotNull String unitId, @NotNull HashMap attrs, boolean watchLayout) {
        try {
            this.requestKey = String.valueOf(attrs.get("B3aq8EAI2"));
            if (this.requestKey.length() > 0) {
                this.price = Double.parseDouble(this.requestKey) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Object type = attrs.get("type_banner");
        this.requestType = type instanceof Integer ? (Integer) type : 0;
        Context context = MediaUtils.getContext();
        if (context != null) {
            new BannerAdLoader2(unitId, this, context, context).load();
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) {
        AdView view = this.adView;
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        this.isVisible = true;
        if (this.impressionPending) {
            this.impressionPending = false;
            onAdShown();
        }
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
        return this.adView == null;
    }

    @Override
    public final void reset() {
    }
}
