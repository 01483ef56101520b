// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// An ad the SDK holds for a placement: whether it is still valid, and its bid. Without a network it bids the price
// it was put in with, or fails when it has none.
package i9;

import com.mitavio.sdk.api.toponCustom.CustomAssistNotify;

public class BidAd {
    private final double price;

    public BidAd(double price) {
        this.price = price;
    }

    public boolean isValid() {
        return true;
    }

    public void bid(CustomAssistNotify notify) {
        if (price > 0.0) {
            notify.onC2SSuccess(price);
        } else {
            notify.onC2SFailed();
        }
    }
}
