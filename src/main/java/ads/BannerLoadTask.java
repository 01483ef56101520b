/*
 * Picks an ad adapter from the configured platform code, loads the configured unit with it and
 * keeps it in loader3 for getAdapter, isExpired and destroy. isExpired tears the task down through
 * destroy whenever the ad is expired or not loaded.
 */
package ads;

import java.util.HashMap;

import model.AdConfig2;

public final class BannerLoadTask extends BaseAd {

    public AdAdapter loader3;

    @Override
    public final void onResult(HashMap params) {
        AdConfig2 adConfig = this.config;
        // A null config gives platform 0, which takes the default branch.
        int mediation = adConfig != null ? adConfig.platform : 0;
        AdCallbackDelegate listener = new AdCallbackDelegate(this);
        AdAdapter adapter;
        // Only codes 4 and 26 get their own adapters; any other code, such as 0, falls to default.
        switch (mediation) {
            case 4:
                adapter = new InterstitialAdapter(listener);
                break;
            case 26:
                adapter = new AnythinkInterstitialAdapter(listener);
                break;
            default:
                adapter = new FacebookInterstitialAdapter(listener);
                break;
        }
        this.loader3 = adapter;
        // A missing config or null unitId loads with an empty id, never null.
        String unitId = "";
        if (adConfig != null) {
            unitId = adConfig.unitId;
            if (unitId == null) {
                unitId = "";
            }
        }
        adapter.loadAd(unitId, params);
    }

    @Override
    public final void destroy() {
        AdAdapter adapter = this.loader3;
        if (adapter != null) {
            adapter.destroy();
        }
        // Cleared so a later getAdapter returns null.
        this.loader3 = null;
        this.callback = null;
    }

    @Override
    public final boolean isExpired() {
        boolean isExpired = super.isExpired();
        if (isExpired) {
            AdAdapter adapter = this.loader3;
            if (adapter != null) {
                adapter.reset();
            }
        }
        // Stays true unless the base check passed and an existing adapter has loaded.
        boolean expired = true;
        if (!isExpired) {
            AdAdapter adapter = this.loader3;
            if (adapter != null && !adapter.isNotLoaded()) {
                expired = false;
            }
        }
        if (expired) {
            destroy();
        }
        return expired;
    }

    public BannerLoadTask(AdConfig2 fodderInfo, double nWeight, AdLoader2 mission) {
        super(fodderInfo, nWeight, mission);
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.loader3;
    }
}
