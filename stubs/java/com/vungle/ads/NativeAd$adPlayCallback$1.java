// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): the SDK's native ad play callback under its
// compiled name; the app's merged code calls its internal steps d and b. With no SDK there is nothing for it to do.
package com.vungle.ads;

public final class NativeAd$adPlayCallback$1 {
    private NativeAd$adPlayCallback$1() {
    }

    public static void d(NativeAd ad) {
    }

    public static void b(NativeAd ad, VungleError error) {
    }
}
