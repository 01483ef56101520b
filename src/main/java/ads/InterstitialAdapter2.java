package ads;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdapter2 extends AdPool<SplashAdLoader> {

	public InterstitialAdapter2(@NotNull String placementId) {
		super(placementId, DefaultAdInstanceFactory.INSTANCE, AdTypes.interstitial);
	}

	public InterstitialAdapter2() {
		this("");
	}

	@Override
	public final void load(@NotNull String params) {
        AdEventReporter.reportShouldShow(placementId, params, 3);
	}
}
