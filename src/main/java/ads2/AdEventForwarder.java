/*
 * Passes ad-network callbacks on to the app. Load, click, close and failure events go to the
 * AdListener2 given at construction, as onAdLoaded, onAdClicked, onAdClose and onAdFailed. Revenue
 * events go to AdFacade.logEvent instead. Displayed events reach neither target.
 */
package ads2;

import ads.facade.AdFacade;
import ads.facade.AdListener2;
import app.ads2.AnalyticsAdListener;
import strings.StringDecoder;
import adevents.AdError2;
import adevents.AdEvent;
import adlistener.AdListenerBase;

public final class AdEventForwarder implements AdListenerBase {
    /**
     * Receives the forwarded load, click, close and failure callbacks; it is assigned once, in the
     * constructor.
     */
    public final AdListener2 listener;

    public AdEventForwarder(String placementId, AnalyticsAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void onRevenue(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null revenue event is dropped silently; otherwise its network, ad unit, revenue,
        // currency and format go to AdFacade rather than to the listener.
        if (event != null) {
            AdFacade.logEvent(event.network, event.adUnitId, event.revenue, event.currency, event.adFormat);
        }
    }

    @Override
    public final void onClicked(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdClicked();

    }

    @Override
    public final void onClosed(AdEvent t) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdClose();
    }

    @Override
    public final void onDisplayed(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public final void onLoaded(AdEvent t) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdLoaded();

    }

    @Override
    public final void onFailed(AdError2 adError) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // adError must be non-null because its fields are read directly; String.valueOf turns a
        // null message into the text "null", so the listener never receives a null message.
        int code = adError.code;
        String message = String.valueOf(adError.message);
        this.listener.onAdFailed(code, message);
    }
}
