/*
 * Once a result arrives, picks a banner adapter from the config's platform code, shows through it
 * at once and owns it until destroy. destroy releases the adapter and drops the callback.
 * isExpired decides whether this loader can still be served and destroys it when it cannot.
 */
package ads;

import java.util.HashMap;

import model.AdConfig2;

public final class BannerAdLoader extends BaseAd {
    public AdAdapter adapter;

    /**
     * The platform code picks the adapter: 4 and 26 select their own classes, while 11, any other
     * code and a missing config all fall back to BannerProvider. extra must not be null, because
     * type_banner is written into the caller's map before it is passed on. With a null config that
     * entry is 0, the unit id is empty and watchLayout is false.
     */
    @Override
    public final void onResult(HashMap extra) {
        int fmt = 0;
        AdConfig2 adOptions = this.config;
        if (adOptions != null) {
            fmt = adOptions.platform;
        }
        AdEventTracker tracker = new AdEventTracker(this);
        AdAdapter adapter;
        switch (fmt) {
            case 4:
                adapter = new BannerController(tracker);
                break;
            case 11:
                adapter = new BannerProvider(tracker);
                break;
            case 26:
                adapter = new BannerAd2(tracker);
                break;
            default:
                adapter = new BannerProvider(tracker);
                break;
        }

        this.adapter = adapter;
        extra.put("type_banner", adOptions != null ? Integer.valueOf(adOptions.bannerType) : 0);
        String label;
        if (adOptions == null || (label = adOptions.unitId) == null) {
            label = "";
        }

        boolean watchLayout = adOptions != null ? adOptions.watchLayout : false;
        adapter.showAd(label, extra, watchLayout);
    }

    @Override
    public final void destroy() {
        AdAdapter adPtr = this.adapter;
        if (adPtr != null) {
            adPtr.destroy();
        }

        // Nulling both fields means a second destroy finds no adapter and does nothing more.
        this.adapter = null;
        this.callback = null;
    }

    /**
     * Destroys the loader and returns true when the base class reports expiry, after resetting the
     * adapter, or when no adapter holds a loaded ad. For example, an unexpired loader whose
     * adapter has not loaded yet is still destroyed. Only an unexpired loader with a loaded
     * adapter returns false and is kept.
     */
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            AdAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.reset();
            }
        }

        boolean destroy = true;
        if (!expired) {
            AdAdapter current = this.adapter;
            if (current != null && !current.isNotLoaded()) {
                destroy = false;
            }
        }

        if (destroy) {
            this.destroy();
        }

        return destroy;
    }

    public BannerAdLoader(AdConfig2 config, double price, AdLoader2 loader) {
        super(config, price, loader);
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.adapter;
    }
}
