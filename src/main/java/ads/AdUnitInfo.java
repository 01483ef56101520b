/*
 * Immutable holder for an app id, ad unit and network name; the constructor takes appId first, not
 * in field order.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdUnitInfo {
	public final String adUnit;
	public final String appId;
	public final String network;

	public AdUnitInfo(@NotNull String appId, @NotNull String adUnit, @NotNull String network) {
		super();
		this.appId = appId;
		this.adUnit = adUnit;
		this.network = network;
	}
}
