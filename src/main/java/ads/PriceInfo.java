/*
 * Price record with a currency and an optional callback detail; the no-argument form holds a zero
 * price with a null currency and detail.
 */
package ads;

public final class PriceInfo {
    public final double price;
    public final String currency;
    public final AdCallbackDelegate detail;

    public PriceInfo(double price, String currency, AdCallbackDelegate detail) {
        this.price = price;
        this.currency = currency;
        this.detail = detail;
    }

    public PriceInfo() {
        this(0.0, null, null);
    }
}
