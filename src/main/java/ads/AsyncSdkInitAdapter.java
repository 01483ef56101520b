package ads;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the same empty tokens and null version as SdkInitAdapter, but init runs in a coroutine.
 */
public final class AsyncSdkInitAdapter extends BidderAdapter {
    @Override
    @NotNull
    public final String getLowestPriceToken(String str, double d) {
        return "";
    }

    @Override
    public final void initSdk(InitCallbackAdapter initCallbackAdapter) {
        // initSdk only starts the coroutine; the callback comes from InitSdkCoroutine.
        hd.e_2.c(hd.e1_2.n, hd.t0_2.b, new InitSdkCoroutine(initCallbackAdapter, null), 2);
    }

    @Override
    @NotNull
    public final String getBiddingToken(String str, double d, BidLossReason bidLossReason) {
        return "";
    }

    @Override
    @NotNull
    public final String getHighestPriceToken(String str, double d) {
        return "";
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }
}
