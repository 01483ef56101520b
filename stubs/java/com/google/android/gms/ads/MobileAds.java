// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served in a usable version and needs
// the network). Loads made with the stand-in fill without the network; a test may set failLoadsForTest to make them
// fail.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Set only by tests: every load of this SDK then reports a no-fill error. */
    public static volatile boolean failLoadsForTest = false;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
