package ads;

import model.AdConfig2;

public final class AdFormatSwitch extends AdPlacement
{
	public final int kind;

	@Override
	public final BaseAd createAd(AdConfig2 config, double timeoutoutSeconds, AdLoader2 fetcher)
	{
		// Kind 0 builds an AdController, 1 an interstitial loader, and any other value a splash
		// loader.
		switch (this.kind)
		{
			case 0:
				return new AdController(config, timeoutoutSeconds, fetcher);
			case 1:
				return new InterstitialAdLoader(config, timeoutoutSeconds, fetcher);
			default:
				return new SplashAdLoader(config, timeoutoutSeconds, fetcher);
		}
	}

	public AdFormatSwitch(String placementId, int format)
	{
		// Format 1 uses the interstitial type, 2 the splash type, and any other value the rewarded
		// type.
		super(placementId, format == 1 ? AdTypes.interstitial : format == 2 ? AdTypes.splash : AdTypes.rewarded);
		this.kind = format;
	}
}
