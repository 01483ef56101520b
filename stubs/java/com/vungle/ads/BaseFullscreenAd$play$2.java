// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): the full-screen ad's play callback under its
// compiled name; the app's merged code calls its internal step f. With no SDK there is nothing for it to do.
package com.vungle.ads;

public final class BaseFullscreenAd$play$2 {
    private BaseFullscreenAd$play$2() {
    }

    public static void f(BaseFullscreenAd ad, VungleError error) {
    }
}
