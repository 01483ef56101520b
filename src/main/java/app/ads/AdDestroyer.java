/*
 * Wraps an ad as an AdHost so that destroying the host destroys the wrapped ad, and does nothing
 * when the ad is null.
 */
package app.ads;

import adapi.Ad2;
import ads.BaseAd;
import ads.facade.AdHost;

public final class AdDestroyer implements AdHost {
    public final Ad2 ad;

    @Override
    public final void destroy() {
        Ad2 current = this.ad;
        if (current != null) {
            current.destroy();
        }
    }

    public AdDestroyer(BaseAd splashAdLoader) {
        this.ad = splashAdLoader;
    }
}
