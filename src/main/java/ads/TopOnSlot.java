/*
 * Splash placement registered with the shared splash preload cache. It uses an AdLogger as its
 * pool and builds each ad as a SplashAdLoader2 from the config, floor price and delegate.
 */
package ads;

import model.AdConfig2;

import org.jetbrains.annotations.NotNull;

public final class TopOnSlot extends AdPlacement<SplashAdLoader2> {
    public TopOnSlot(@NotNull final String placementId) {
        super(placementId, AdTypes.splash);
        PreloadCache preloaded = AdTypes.interstitial;
        // The pool is assigned after the parent constructor returns, so the parent constructor
        // cannot see it.
        this.pool = new AdLogger(placementId);
    }

    @Override
    public final BaseAd createAd(AdConfig2 config, double floor, AdLoader2 delegate) {
        return new SplashAdLoader2(config, floor, delegate);
    }

}
