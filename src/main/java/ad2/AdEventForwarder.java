/*
 * Adapts ad SDK callbacks to the app's listener. Load, click and close events are relayed to the
 * AnalyticsAdListener given to the constructor, and load failures are passed on with their code
 * and message. Impressions skip the listener and go to AdFacade.logEvent with the event's network,
 * format and identifier fields, while shown events reach neither.
 */
package ad2;

import adcallback.AdListenerBase;
import ads.facade.AdFacade;
import ads.facade.AdListener2;
import adsdk.AdError2;
import adsdk.AdEvent;
import app.ads2.AnalyticsAdListener;
import strings.StringDecoder;

public final class AdEventForwarder implements AdListenerBase {
    /**
     * Holds the analytics listener given to the constructor; the load, click, close and failure
     * callbacks all go through it.
     */
    public final AdListener2 listener;

    public AdEventForwarder(String placement, AnalyticsAdListener analytics) {
        this.listener = analytics;
    }

    @Override
    public final void onAdImpression(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null impression event logs nothing, so logEvent is only called with a real event's
        // fields.
        if (event != null) {
            AdFacade.logEvent(event.networkName, event.adFormat, event.impressionId, event.adId, event.customId);
        }
    }

    @Override
    public final void onAdLoaded(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        listener.onAdLoaded();
    }

    @Override
    public final void onAdClicked(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        listener.onAdClicked();
    }

    @Override
    public final void onAdClosed(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        listener.onAdClose();
    }

    @Override
    public final void onAdFailed(AdError2 error) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // error.message goes through String.valueOf, which turns a null into the text null, so the
        // listener receives a non-null string.
        String message = String.valueOf(error.message);
        listener.onAdLoadFailed(error.code, message);
    }

    /**
     * Shown events are not passed to the listener or to AdFacade.
     */
    @Override
    public final void onAdShown(AdEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
