// Stand-in for the Meta Audience Network SDK's BidderTokenProvider (audience-network-sdk loads code at run time and
// needs the network; it does not run here): with no SDK there is no bidder token, so the token is empty.
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "";
    }
}
