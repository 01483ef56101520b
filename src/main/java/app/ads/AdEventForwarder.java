package app.ads;

import adcallbacks.AdEventListener;
import adevents.AdError2;
import adevents.AdEvent;
import ads.facade.AdFacade;
import ads.facade.AdListener2;
import strings.StringDecoder;

public final class AdEventForwarder implements AdEventListener {
    public final AdListener2 listener;

    @Override // adcallbacks.AdEventListener
    public final void onShown(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdShown();
    }

    @Override // adcallbacks.AdEventListener
    public final void onRevenue(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (adEvent != null) {
            AdFacade.logEvent(adEvent.network, adEvent.unitId, adEvent.format, adEvent.placement, adEvent.revenue);
        }
    }

    @Override // adcallbacks.AdEventListener
    public final void onLoadStarted() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override // adcallbacks.AdEventListener
    public final void onImpression(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public AdEventForwarder(String str, AdListener2 adListener2) {
        this.listener = adListener2;
    }

    @Override // adcallbacks.AdEventListener
    public final void onFailed(AdError2 adError2) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdFailed(adError2.code, String.valueOf(adError2.message));
    }

    @Override // adcallbacks.AdEventListener
    public final void onLoaded() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdLoaded();
    }

    @Override // adcallbacks.AdEventListener
    public final void onClicked(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdClicked();
    }

    @Override // adcallbacks.AdEventListener
    public final void onClosed(AdEvent adEvent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.listener.onAdClose();
    }
}
