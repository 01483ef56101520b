// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TradPlus
// custom adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// How a TradPlus custom adapter loads and bids.
package adstrategy;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

public interface AdStrategy {
    boolean isAdReady();

    void requestC2SBidding(Context context, Map<String, Object> serviceParams, Map<String, String> extras,
            TPBaseAdapter.OnC2STokenListener listener);
}
