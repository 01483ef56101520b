// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): the SDK's banner play callback under its
// compiled name; the app's merged code calls its internal step f. With no SDK there is nothing for it to do.
package com.vungle.ads;

public final class BannerAd$adPlayCallback$1 {
    private BannerAd$adPlayCallback$1() {
    }

    public static void f(BannerAd ad) {
    }
}
