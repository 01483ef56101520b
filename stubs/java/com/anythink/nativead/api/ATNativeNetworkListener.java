// Stand-in for the AnyThink (TopOn) SDK's ATNativeNetworkListener (not served by any registry; it needs its servers).
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
