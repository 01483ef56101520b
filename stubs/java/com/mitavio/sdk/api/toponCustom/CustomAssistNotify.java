// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// The listener a held ad tells the price it can bid, that it cannot bid, or that it is no longer ready.
package com.mitavio.sdk.api.toponCustom;

public interface CustomAssistNotify {
    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
