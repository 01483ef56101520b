/*
 * A pool over the banner cache whose load only reports a should-show event, with value 1, for the
 * pool's placement and the given key.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdPool extends AdPool<BannerAdLoader>
{
	@Override
	public final void load(@NotNull String placementId)
	{
		AdEventReporter.reportShouldShow(super.placementId, placementId, 1);
	}

	public RewardedAdPool(@NotNull String placementId)
	{
		super(placementId, AdInstanceFactory.instance, AdTypes.banner);
	}

	public RewardedAdPool()
	{
		this("");
	}
}
