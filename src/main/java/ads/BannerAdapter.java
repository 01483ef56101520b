/*
 * Pool tied to the rewarded cache whose load only reports a should-show event with format 2, a
 * code reportShouldShow also maps to that cache.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class BannerAdapter extends AdPool<BannerLoadTask> {

	public BannerAdapter(@NotNull String placementId) {
		super(placementId, AdapterFactory.instance, AdTypes.rewarded);
	}

	public BannerAdapter() {
		this("");
	}

	@Override
	public final void load(final @NotNull String hash) {
		AdEventReporter.reportShouldShow(placementId, hash, 2);
	}
}
