package adlistener;

import model.AdError2;
import model.AdEvent;

/**
 * Callbacks of one shown ad instance (BaseAd.callback), always called on the main thread.
 */
public interface AdListenerBase {
    void onLoaded(AdEvent event);

    void onAdLoaded(AdEvent event);

    void onShow(AdEvent event);

    void onAdStart(AdEvent event);

    void onShown(double price);

    void onPaid(AdEvent event, double price);

    void onAdFailed(AdError2 error);

    void onShowFailed(AdError2 error);
}
