package androidx.datastore.preferences.protobuf;

import ads.AsyncSdkInitAdapter;
import ads.AudienceBidder;
import ads.SdkInitAdapter;

/**
 * The app's shared per-network bidder adapters, each created on first use by its caller:
 * network 4 (AdMob), 11 (Audience Network) and 26 (TopOn).
 */
public final class NetworkBidders {
    public static AsyncSdkInitAdapter admob;
    public static AudienceBidder audienceNetwork;
    public static SdkInitAdapter topOn;
}
