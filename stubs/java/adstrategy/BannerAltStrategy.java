// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TradPlus
// custom adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// The alt strategy of a banner adapter.
package adstrategy;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public final class BannerAltStrategy extends BaseAdStrategy {
    public BannerAltStrategy(TPBaseAdapter adapter, String key) {
        super(adapter, key);
    }
}
