/*
 * Wraps one ATInterstitial for a placement: loadAd builds the SDK object once, attaches a bidding
 * status listener and an AnythinkInterstitialListener, then starts a load, and isReadyToShow shows
 * the ad when it is ready. A shared SdkInitAdapter in NetworkBidders.topOn is created lazily
 * wherever it is used and keeps a set of placement ids already counted as loaded. This adapter
 * removes its placementId from that set when an unready ad is loaded, before showing, and on
 * reset. The listener checks the same set and rejects a second load success. destroy detaches the
 * listener and drops the object, so the next loadAd builds a new one.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.media.MediaUtils;

public final class AnythinkInterstitialAdapter extends AdAdapter {
    /**
     * Null until the first loadAd and again after destroy; while non-null it is reused by later
     * loadAd calls instead of rebuilt.
     */
    public ATInterstitial interstitial;
    /**
     * Read by the listener as the AdMob price when reflection yields no positive value; this class
     * never assigns it.
     */
    public double fallbackPrice;
    /**
     * Key into the shared loaded set; empty until loadAd runs.
     */
    public String placementId = "";

    public AnythinkInterstitialAdapter(@NotNull AdCallbackDelegate adCallbackDelegate) {
        super(adCallbackDelegate);
    }

    @Override
    public final void loadAd(@NotNull String str, @NotNull HashMap hashMap) {
        this.placementId = str;
        Context context = MediaUtils.getContext();
        // Stays null when there is no context or no interstitial, which sends control to the
        // -10008 failure at the end.
        Unit unit = null;
        if (context != null) {
            ATInterstitial current = this.interstitial;
            if (current == null) {
                this.interstitial = new ATInterstitial(context, str);
                // Clearing the placement here keeps the listener's duplicate-load check from
                // rejecting this fresh load.
                if (!this.interstitial.isAdReady()) {
                    if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
                        androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
                    }
                    SdkInitAdapter initAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
                    if (initAdapter instanceof SdkInitAdapter) {
                        initAdapter.loadedPlacements.remove(this.placementId);
                    }
                }
                ATInterstitial statusTarget = this.interstitial;
                if (statusTarget != null) {
                    // Listeners are attached only when the object is created; a reused object
                    // keeps the listeners bound to its first placement id.
                    statusTarget.setAdSourceStatusListener(new BiddingStatusListener(this, str));
                }
                ATInterstitial listenerTarget = this.interstitial;
                if (listenerTarget != null) {
                    listenerTarget.setAdListener(new AnythinkInterstitialListener(this, str));
                }
            } else if (!current.isAdReady()) {
                if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
                    androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
                }
                SdkInitAdapter initAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
                if (initAdapter instanceof SdkInitAdapter) {
                    initAdapter.loadedPlacements.remove(this.placementId);
                }
            }
            // Reached from both branches, so every call with a context triggers load().
            ATInterstitial loadTarget = this.interstitial;
            if (loadTarget != null) {
                loadTarget.load();
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean isNotLoaded() {
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial == null || !aTInterstitial.isAdReady()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReadyToShow(@NotNull Activity activity) {
        // Clears readiness and the loaded-set entry before the check, so even a false result
        // leaves the placement free to load again; true means show() was called.
        notifyUnready();
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter initAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        if (initAdapter instanceof SdkInitAdapter) {
            initAdapter.loadedPlacements.remove(this.placementId);
        }
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial == null || !aTInterstitial.isAdReady()) {
            return false;
        }
        ATInterstitial showTarget = this.interstitial;
        if (showTarget != null) {
            showTarget.show(activity);
        }
        return true;
    }

    @Override
    public final void destroy() {
        // Only the ad listener is detached, so late load or show callbacks no longer reach this
        // adapter; the status listener is left set.
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null) {
            aTInterstitial.setAdListener(null);
        }
        this.interstitial = null;
    }

    @Override
    public final void reset() {
        // Same clearing as the start of isReadyToShow, without showing anything.
        notifyUnready();
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter initAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        if (initAdapter instanceof SdkInitAdapter) {
            initAdapter.loadedPlacements.remove(this.placementId);
        }
    }
}
