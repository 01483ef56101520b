// Stand-in for the TradPlus SDK (not served by any registry); own code, written from the callers (the custom network
// adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// What a custom adapter tells the SDK about its load.
package com.tradplus.ads.base.adapter;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(Object ad);

    void loadAdapterLoadFailed(String error);
}
