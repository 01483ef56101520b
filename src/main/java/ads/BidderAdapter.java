package ads;

/**
 * One ad network's SDK as the mediation core sees it (4 AdMob, 11 Audience Network, 26 TopOn):
 * it starts the SDK once and fills that network's price macros into win and loss notice urls.
 */
public abstract class BidderAdapter implements AdPriceProvider {
    /** 0 not started, 1 starting, 2 started, 3 failed. */
    public volatile int initState;
    public String initMessage;

    public abstract void initSdk(InitCallbackAdapter callback);

    /**
     * Starts the SDK unless it is started or starting; a failed start is tried again.
     */
    public final synchronized void init() {
        if (initState == 1 || initState == 2) {
            return;
        }
        initState = 1;
        initSdk(new InitCallbackAdapter(this));
    }

    public final void onInitFinished(boolean success, String message) {
        initMessage = message;
        initState = success ? 2 : 3;
    }

    public final boolean isInitialized() {
        return initState == 2;
    }
}
