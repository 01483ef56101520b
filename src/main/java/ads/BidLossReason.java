package ads;

/**
 * Why a bid did not win, as the loss notice reports it.
 */
public enum BidLossReason {
    INTERNAL,
    LOST_TO_HIGHER_BIDDER
}
