/*
 * Splash-type AdPool whose load only reports a should-show event, passing both the pool's stored
 * placement id and the requested one.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdLogger extends AdPool<SplashAdLoader2> {

    @Override
    public final void load(@NotNull String placementId) {
        AdEventReporter.reportShouldShow(this.placementId, placementId, 5);
    }

    public AdLogger() {
        this("");
    }

    public AdLogger(@NotNull String mPlacementId) {
        super(mPlacementId, AdTypeFactory2.instance, AdTypes.splash);
    }
}
