/*
 * Turns callbacks from an AdListenerBase source into calls on a single AdListener2, and reports
 * paid impressions to AdFacade. Both loaded overloads, the start callback and both failure
 * callbacks each map to one listener method, while onShown and onShow make no listener call. Each
 * handler first calls StringDecoder.decode with empty arguments and discards the result.
 */
package app.ads;

import adlistener.AdListenerBase;
import model.AdError2;
import model.AdEvent;
import ads.facade.AdFacade;
import ads.facade.AdListener2;
import strings.StringDecoder;

public final class AdEventForwarder implements AdListenerBase {
    public final AdListener2 listener;

    @Override // adlistener.AdListenerBase
    public final void onLoaded(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The AdEvent-taking onLoaded reaches the listener as onAdOpened, not onAdLoaded.
        this.listener.onAdOpened();
    }

    @Override // adlistener.AdListenerBase
    public final void onPaid(AdEvent adEvent, double price) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null event skips the revenue log. Otherwise the price and the event's network, type,
        // priority and key go to AdFacade, and String.valueOf turns a null key into the text
        // "null".
        if (adEvent != null) {
            AdFacade.INSTANCE.logEvent(price, adEvent.networkId, adEvent.adType, adEvent.priority, String.valueOf(adEvent.key));
        }
    }

    @Override // adlistener.AdListenerBase
    public final void onShown(double price) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override // adlistener.AdListenerBase
    public final void onShow(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public AdEventForwarder(String str, AdListener2 adListener2) {
        this.listener = adListener2;
    }

    @Override // adlistener.AdListenerBase
    public final void onAdFailed(AdError2 adError2) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // adError2 must not be null, because its code is read directly. A null message arrives as
        // the text "null".
        this.listener.onAdError(adError2.code, String.valueOf(adError2.message));
    }

    @Override // adlistener.AdListenerBase: nothing was cached to show
    public final void onShowFailed(AdError2 adError2) {
        // A show failure reaches the listener as a normal load error.
        onAdFailed(adError2);
    }

    public final void onLoaded() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // This no-argument overload is the only path to onAdLoaded.
        this.listener.onAdLoaded();
    }

    @Override // adlistener.AdListenerBase
    public final void onAdStart(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A start callback reaches the listener as a click.
        this.listener.onAdClicked();
    }

    @Override // adlistener.AdListenerBase
    public final void onAdLoaded(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The AdEvent-taking onAdLoaded reaches the listener as onAdClose.
        this.listener.onAdClose();
    }
}
