/*
 * A BidderAdapter whose initSdk launches InitSdkCoroutine on the IO dispatcher in GlobalScope and
 * returns at once, so anything the callback receives arrives later. All three format methods
 * return empty strings, and getName returns null.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AsyncSdkInitAdapter extends BidderAdapter {
    @Override
    @NotNull
    public final String formatPrice(String str, double d) {
        return "";
    }

    @Override
    public final void initSdk(InitCallbackAdapter initCallbackAdapter) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InitSdkCoroutine(initCallbackAdapter, null));
    }

    @Override
    @NotNull
    public final String formatPayload(String str, double d, BidLossReason bidLossReason) {
        return "";
    }

    @Override
    @NotNull
    public final String formatCpm(String str, double d) {
        return "";
    }

    @Override
    public final String getName() {
        return null;
    }
}
