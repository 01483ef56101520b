/*
 * Placement for the given key that uses AdTypes.banner, backed by a RewardedAdPool, and creates a
 * BannerAdLoader for each config and floor price.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class SplashSourceLoader extends AdPlacement<BannerAdLoader> {
    public SplashSourceLoader(@NotNull String placementKey) {
        super(placementKey, AdTypes.banner);
        this.pool = new RewardedAdPool(placementKey);
    }

    @Override // ads.AdPlacement
    public final BaseAd createAd(model.AdConfig2 config, double floorPrice, AdLoader2 callback) {
        return new BannerAdLoader(config, floorPrice, callback);
    }
}
