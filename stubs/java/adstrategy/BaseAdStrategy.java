// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TradPlus
// custom adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// A load fills without the network and reports to the adapter's load listener; a bid, which needs the SDK's server,
// reports a failure.
package adstrategy;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

public abstract class BaseAdStrategy implements AdStrategy {
    protected final TPBaseAdapter adapter;
    protected final String key;
    private boolean ready;

    protected BaseAdStrategy(TPBaseAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    public void loadAd() {
        ready = true;
        TPLoadAdapterListener listener = adapter.getLoadAdapterListener();
        if (listener != null) listener.loadAdapterLoaded(this);
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public void requestC2SBidding(Context context, Map<String, Object> serviceParams, Map<String, String> extras,
            TPBaseAdapter.OnC2STokenListener listener) {
        if (listener != null) listener.onC2SBiddingFailed("", "no bid without the network");
    }
}
