// Stand-in for the AnyThink (TopOn) SDK's NetTrafficeCallback (not served by any registry; it needs its servers).
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
