// Stand-in for the com.mitavio ad SDK's ToponNotify (not served by any registry): the listener an ad instance tells
// the price it can bid, that it cannot bid, or that its ad is no longer ready.
package com.mitavio.sdk.api.toponCustom;

public interface ToponNotify {
    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
