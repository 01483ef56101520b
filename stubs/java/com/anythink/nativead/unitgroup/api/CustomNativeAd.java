// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. A native ad a custom adapter hands on with its bid.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.BaseAd;

import java.util.Map;

public class CustomNativeAd extends BaseAd {
    private Map<String, Object> networkInfoMap;

    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }
}
