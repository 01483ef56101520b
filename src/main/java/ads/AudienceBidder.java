/*
 * Bidder for Facebook Audience Network. It initializes that SDK, supplies its bidder token and
 * fills auction macros in notification URLs. Each formatter puts the price text into the price and
 * minimum-bid macros and a numeric reason code into the loss macro.
 */
package ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import app.dispatch.ActionDispatcher;
import app.media.MediaUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class AudienceBidder extends BidderAdapter {
    /**
     * Macro tokens that are matched literally and case-sensitively, since every replace call
     * passes ignoreCase false.
     */
    public final String lossPlaceholder;
    public final String pricePlaceholder;
    public final String minBidPlaceholder;
    /**
     * Codes written into the loss macro: defaultCode for any reason not mapped below, internalCode
     * for an internal loss and higherBidderCode when outbid.
     */
    public final int defaultCode;
    public final int internalCode;
    public final int higherBidderCode;

    public AudienceBidder() {
        this.lossPlaceholder = "${AUCTION_LOSS}";
        this.pricePlaceholder = "${AUCTION_PRICE}";
        this.minBidPlaceholder = "${MIN_BID_TO_WIN}";
        this.defaultCode = 2;
        this.internalCode = 9;
        this.higherBidderCode = 102;
    }

    @Override
    public final void initSdk(InitCallbackAdapter callback) {
        // Without a context the SDK is not initialized and the callback is never invoked.
        Context context = MediaUtils.getContext();
        if (context != null) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new ActionDispatcher(callback, 22)).initialize();
        }
    }

    @Override
    @NotNull
    public final String formatPayload(String url, double price, BidLossReason reason) {
        if (url != null) {
            int code;
            // Example: LOST_TO_HIGHER_BIDDER gives 102, INTERNAL gives 9, and any other reason,
            // including null, gives 2.
            if (reason == BidLossReason.LOST_TO_HIGHER_BIDDER) {
                code = this.higherBidderCode;
            } else {
                code = reason == BidLossReason.INTERNAL ? this.internalCode : this.defaultCode;
            }

            // String.valueOf on a double keeps a decimal point, so 1.5 becomes "1.5" and 2 becomes
            // "2.0"; both price macros get this same text.
            String priceText = String.valueOf(price);
            String withPrice = StringsKt.replace(url, this.pricePlaceholder, priceText, false);
            String withMinBid = StringsKt.replace(withPrice, this.minBidPlaceholder, priceText, false);
            String codeText = String.valueOf(code);
            url = StringsKt.replace(withMinBid, this.lossPlaceholder, codeText, false);
        } else {
            // A null URL yields an empty string instead of null, which keeps the NotNull return.
            url = "";
        }

        return url;
    }

    @Override
    @NotNull
    public final String formatPrice(String url, double price) {
        String priceText = String.valueOf(price);
        url = StringsKt.replace(url, this.pricePlaceholder, priceText, false);
        url = StringsKt.replace(url, this.minBidPlaceholder, priceText, false);
        // The win path writes 0 into the loss macro, whereas loss payloads write a reason code.
        String lossText = String.valueOf(0);
        return StringsKt.replace(url, this.lossPlaceholder, lossText, false);
    }

    @Override
    @NotNull
    public final String formatCpm(String url, double price) {
        // Performs the same three replacements as formatPrice.
        String priceText = String.valueOf(price);
        url = StringsKt.replace(url, this.pricePlaceholder, priceText, false);
        url = StringsKt.replace(url, this.minBidPlaceholder, priceText, false);
        String lossText = String.valueOf(0);
        return StringsKt.replace(url, this.lossPlaceholder, lossText, false);
    }

    @Override
    public final String getName() {
        // Returns the Audience Network bidder token for the app context, not a fixed name.
        return BidderTokenProvider.getBidderToken(MediaUtils.getContext());
    }
}
