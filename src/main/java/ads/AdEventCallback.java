/*
 * Receives the lifecycle and pricing events of one ad: click, dismiss, load, show, destroy and
 * failure outcomes, along with floor, eCPM, price and revenue values as they become known.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public interface AdEventCallback {
    void onAdClicked2();
    void onAdDismissed();
    void onAdLoaded2();
    void onAdShown();
    void onAdDestroyed();
    void onEcpmReady(double d);
    void onFloorPriceSet(double d);
    void onLoadFailed(int i,String s);
    void onNetworkSelected(int i);
    void onPriceUpdated(double d);
    void onRevenue(@NotNull BidPrice bidprice);
    void onShowFailed(int i,String s);
    void onAdTimeout();
    void onToponCustomUnReady();
}
