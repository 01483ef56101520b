// Stand-in for the AnyThink (TopOn) SDK's ATAdInfo (not served by any registry; it needs its servers): what a stand-
// in fill reports, no network (firm id 0) and no revenue.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public final class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    public double getEcpm() {
        return 0.0;
    }
}
