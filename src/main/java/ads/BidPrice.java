/*
 * Pairs a fixed priority index with a price that can change later.
 */
package ads;

public final class BidPrice
{
	public final int priority;

	public BidPrice(int index, double price)
	{
		this.price = price;
		this.priority = index;
	}

	public double price;
}
