/*
 * Builds one AdAdapter for the configured platform when onResult is called and keeps it until
 * destroy. isExpired also cleans up: it tears the adapter down whenever it returns true.
 */
package ads;

import java.util.HashMap;

import model.AdConfig2;

public final class SplashAdLoader extends BaseAd {
    public AdAdapter adapter;

    @Override
    public final void onResult(HashMap extra) {
        AdConfig2 adOptions = this.config;
        // A null config gives 0, which, like any unlisted platform, falls to
        // FacebookNativeAdProvider; platform 26 gets AtNativeAdController.
        int fmt = adOptions != null ? adOptions.platform : 0;
        AdCallbackForwarder listener = new AdCallbackForwarder(this);
        AdAdapter newAdapter;
        switch (fmt) {
            case 4:
                newAdapter = new NativeAdSource(listener);
                break;
            case 11:
                newAdapter = new FacebookNativeAdProvider(listener);
                break;
            case 26:
                newAdapter = new AtNativeAdController(listener);
                break;
            default:
                newAdapter = new FacebookNativeAdProvider(listener);
        }

        // Stored before loadAd, so getAdapter and destroy already see the adapter while it loads.
        this.adapter = newAdapter;
        String adUnitId;
        if (adOptions == null || (adUnitId = adOptions.unitId) == null) {
            // Used when config or its unitId is null, so loadAd never receives null.
            adUnitId = "";
        }
        newAdapter.loadAd(adUnitId, extra);
    }

    @Override
    public final void destroy() {
        AdAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.destroy();
        }

        // Once both fields are cleared, a second destroy finds no adapter to destroy.
        this.adapter = null;
        this.callback = null;
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            AdAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.reset();
            }
        }

        // Not expired with a loaded adapter returns false and keeps it; expired, no adapter, or
        // isNotLoaded true all destroy and return true.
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

    public SplashAdLoader(AdConfig2 config, double price, AdLoader2 loader) {
        super(config, price, loader);
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.adapter;
    }
}
