/*
 * Relays each ad event to a single SplashAdLoader, with one loader call per event, so the loader
 * decides what each event means. The forwarder keeps no state besides the target. Two handlers
 * reach past the loader's methods and read or write its shared event object directly: the click
 * handler and the network-selection handler.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdCallbackForwarder implements AdEventCallback {
    public final SplashAdLoader target;

    public AdCallbackForwarder(SplashAdLoader target) {
        this.target = target;
    }

    @Override
    public final void onLoadFailed(int code, String message)  {
        this.target.fail(code, message);
    }

    @Override
    public final void onAdLoaded2() {
        this.target.trackClose();
    }

    @Override
    public final void onAdClicked2() {
        // The loader is told to show first. A bid is then reported with the event's price only
        // when the event's network id is 11; every other network skips the bid report.
        this.target.show();
        if(this.target.event.networkId == 11)
            this.target.reportBid(this.target.event.price);
    }

    @Override
    public final void onNetworkSelected(int network) {
        // The selected network goes straight into the event's priority field instead of through a
        // loader method.
        this.target.event.priority = network;
    }

    @Override
    public final void onRevenue(@NotNull BidPrice bidPrice) {
        this.target.applyResult(bidPrice);
    }

    @Override
    public final void onPriceUpdated(double value) {
        this.target.reportLoadedPrice(value);
    }

    @Override
    public final void onAdDismissed() {
        this.target.trackClick();
    }

    @Override
    public final void onAdShown() {
        this.target.success();
    }

    @Override
    public final void onAdTimeout() {
        this.target.reportLoadFailure();
    }

    @Override
    public final void onShowFailed(int code, String message) {
        this.target.reportShowFailure(code, message);
    }

    @Override
    public final void onEcpmReady(double value) {
        this.target.reportShown(value);
    }

    @Override
    public final void onAdDestroyed() {
        this.target.notifyLoaded();
    }

    @Override
    public final void onFloorPriceSet(double value) {
        this.target.setPrice(value);
    }

    @Override
    public final void onToponCustomUnReady() {
        this.target.clearToponListener();
    }
}
