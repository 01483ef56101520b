// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. The base of every custom network adapter: what the SDK asks of it.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract String getNetworkName();

    public abstract Map<String, Object> getNetworkInfoMap();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void destory();

    public boolean isAdReady() {
        return false;
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
            ATBiddingListener biddingListener) {
        return false;
    }
}
