package app.ads;

import adcore.Ad2;
import ads.SplashAdLoader;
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

    public AdDestroyer(SplashAdLoader splashAdLoader) {
        this.ad = splashAdLoader;
    }
}
