package ads;

import model.AdConfig2;

public final class AdFormatSwitch extends AdPlacement
{
	public final int kind;

	@Override
	public final BaseAd createAd(AdConfig2 config, double timeoutoutSeconds, AdLoader2 fetcher)
	{
		// Kind 0 builds an interstitial loader, 1 a native loader, and any other value a rewarded
		// AdController (the factories: interstitial AdapterFactory 0, native DefaultAdInstanceFactory 1,
		// reward AdTypeFactory 2).
		switch (this.kind)
		{
			case 0:
				return new BannerLoadTask(config, timeoutoutSeconds, fetcher);
			case 1:
				return new SplashAdLoader(config, timeoutoutSeconds, fetcher);
			default:
				return new AdController(config, timeoutoutSeconds, fetcher);
		}
	}

	public AdFormatSwitch(String placementId, int format)
	{
		// Format 1 uses the interstitial type, 2 the splash type, and any other value the rewarded
		// type.
		super(placementId, format == 1 ? AdTypes.interstitial : format == 2 ? AdTypes.splash : AdTypes.rewarded);
		this.kind = format;
		this.pool = format == 1 ? new InterstitialAdapter2(placementId) : format == 2 ? new AdLogger(placementId) : new BannerAdapter(placementId);
	}
}
