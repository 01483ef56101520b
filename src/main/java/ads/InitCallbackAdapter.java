/*
 * Bridges a load callback to the bidder's init result: success reports true with an empty message,
 * and failure reports false with the given message.
 */
package ads;

public final class InitCallbackAdapter implements LoadCallback {
    public final BidderAdapter delegate;

    public InitCallbackAdapter(BidderAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailed(String msg) {
        this.delegate.onInitFinished(false, msg);
    }

    @Override
    public final void onLoaded() {
        this.delegate.onInitFinished(true, "");
    }
}
