// Stand-in for the Vungle (Liftoff) ads SDK's BannerView (not served by any registry): the app's merged code calls
// its internal impression step a. With no SDK there is nothing for it to do.
package com.vungle.ads;

import android.view.View;

public class BannerView {
    public static void a(BannerView bannerView, View view) {
    }
}
