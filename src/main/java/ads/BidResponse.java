/*
 * Gson maps a bid response onto these fields by the JSON keys given; only the bid and the currency
 * have getters.
 */
package ads;

import com.google.gson.annotations.SerializedName;

public final class BidResponse
{
	@SerializedName("bidid")
	private String bidId;
	@SerializedName("cur")
	private String currency;
	@SerializedName("bid")
	private AdInfoResponse bid;
	@SerializedName("so91")
	private String sourceTag;

	public final AdInfoResponse getBid() { return this.bid; }

	public final String getCurrency() { return this.currency; }
}
