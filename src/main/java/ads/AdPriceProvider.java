/*
 * Formats a notice url with a price, and optionally a loss reason, for one network.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public interface AdPriceProvider
{
	@NotNull
	String formatCpm(String url, double price);

	@NotNull
	String formatPayload(String url, double price, BidLossReason reason);

	@NotNull
	String formatPrice(String url, double price);

	String getName();
}
