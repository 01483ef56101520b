/*
 * Creates one AdInstance per placement id for a single ad format, caches it, and passes each load
 * request to it. An instance is built only when the global bid cache holds an AdGroup for the
 * placement and that group's adFormat equals this factory's adFormat. Otherwise null is stored and
 * the request is dropped.
 */
package ads;

import java.util.HashMap;

import listener.AdLoadListener;

import model.AdResponse;

import org.jetbrains.annotations.NotNull;

public abstract class AdInstanceFactory2 {
    public final int adFormat;
    public final HashMap<String, AdInstance> instances;

    public AdInstanceFactory2(int i) {
        this.adFormat = i;
        this.instances = new HashMap();
    }

    public final void loadAd(@NotNull String placementId, boolean z, AdLoadListener adLoadListener) {
        HashMap hashMap = this.instances;
        AdInstance adInstance = (AdInstance) hashMap.get(placementId);
        if (adInstance == null) {
            BidCache biddingConfig = GlobalState.bidCache;
            HashMap entries;
            AdResponse.AdGroup placementConfig;
            // A missing cache, or a cache without an entries map, counts the same as having no
            // config for the placement.
            if (biddingConfig != null && (entries = biddingConfig.entries) != null) {
                placementConfig = (AdResponse.AdGroup) entries.get(placementId);
            } else {
                placementConfig = null;
            }
            if (placementConfig != null && placementConfig.adFormat == this.adFormat) {
                adInstance = createInstance(placementId);
            } else {
                adInstance = null;
            }
            // get returns null both for a missing key and for a stored null. A placement stored as
            // null is therefore checked against the bid cache again on every call.
            hashMap.put(placementId, adInstance);
        }
        if (adInstance != null) {
            // When there is no instance, the listener is never called.
            adInstance.loadWithListener(z, adLoadListener);
        }
    }

    @NotNull
    public abstract AdInstance createInstance(@NotNull String str);
}
