// Stand-in for the TradPlus SDK (not served by any registry); own code, written from the callers (the custom network
// adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// The base of a custom reward adapter.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {
}
