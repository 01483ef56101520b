// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TradPlus
// custom adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// Tells an adapter's load listener that its load failed.
package adutil;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

public final class AdLoadErrors {
    private AdLoadErrors() {
    }

    public static void notifyLoadFailed(String error, TPLoadAdapterListener listener) {
        if (listener != null) listener.loadAdapterLoadFailed(error);
    }
}
