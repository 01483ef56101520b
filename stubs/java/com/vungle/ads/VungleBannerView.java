// Stand-in for the Vungle (Liftoff) ads SDK's VungleBannerView (not served by any registry): the app's merged code
// calls its internal impression step a. With no SDK there is nothing for it to do.
package com.vungle.ads;

import android.view.View;

public class VungleBannerView {
    public static void a(VungleBannerView bannerView, View view) {
    }
}
