// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. What the SDK hands a custom adapter to report its bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
