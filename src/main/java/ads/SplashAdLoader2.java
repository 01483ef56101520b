/*
 * Splash ad unit built from an AdConfig2. onResult picks an adapter by the config's platform,
 * connects it to this ad through an AdListenerWrapper, and starts loading the unit id. destroy
 * releases the adapter and drops the callback; isExpired calls it whenever the ad can no longer be
 * shown.
 */
package ads;

import java.util.HashMap;

public final class SplashAdLoader2 extends BaseAd {
    public AdAdapter loader2;

    public SplashAdLoader2(model.AdConfig2 config, double price, AdLoader2 callback) {
        super(config, price, callback);
    }

    @Override // ads.BaseAd
    public final void onResult(HashMap params) {
        model.AdConfig2 config = this.config;
        // A missing config gives platform 0.
        int networkType = config != null ? config.platform : 0;
        AdListenerWrapper listenerWrapper = new AdListenerWrapper(this, 0);
        // Only platform 26 uses SplashAdProvider; every other value, including 0 and 4, uses
        // AppOpenAdapter.
        AdAdapter loader2 = (networkType == 4 || networkType != 26) ? new AppOpenAdapter(listenerWrapper) : new SplashAdProvider(listenerWrapper);
        this.loader2 = loader2;
        String str;
        // A missing config or unit id loads with an empty id.
        if (config == null || (str = config.unitId) == null) {
            str = "";
        }
        loader2.loadAd(str, params);
    }

    @Override // ads.BaseAd
    public final void destroy() {
        AdAdapter adapter = this.loader2;
        if (adapter != null) {
            adapter.destroy();
        }
        // With both fields null, a second destroy finds no adapter and only clears them again.
        this.loader2 = null;
        this.callback = null;
    }

    @Override // ads.BaseAd
    public final boolean isExpired() {
        // An expired ad resets its adapter and is then destroyed. A non-expired ad is also
        // destroyed when its adapter is missing or reports not loaded.
        boolean expired = super.isExpired();
        if (expired) {
            AdAdapter adapter = this.loader2;
            if (adapter != null) {
                adapter.reset();
            }
        }
        boolean destroyed;
        if (!expired) {
            AdAdapter l = this.loader2;
            destroyed = l != null ? l.isNotLoaded() : true;
        } else {
            destroyed = true;
        }
        if (destroyed) {
            destroy();
        }
        // True means the ad is unusable and has already been destroyed.
        return destroyed;
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.loader2;
    }
}
