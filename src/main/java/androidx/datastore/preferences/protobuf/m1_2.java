package androidx.datastore.preferences.protobuf;

import ads.AsyncSdkInitAdapter;
import ads.AudienceBidder;
import ads.SdkInitAdapter;

/**
 * The app's shared per-network bidder adapters, each created on first use by its caller:
 * a for network 4 (AdMob), b for network 11 (Audience Network), c for network 26 (TopOn).
 */
public final class m1_2 {
    public static AsyncSdkInitAdapter a;
    public static AudienceBidder b;
    public static SdkInitAdapter c;
}
