// Stand-in for the Vungle (Liftoff) ads SDK's NativeAd (not served by any registry): the app's merged code calls its
// internal impression and click steps c, d and e. With no SDK there is nothing for them to do.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    public static void c(NativeAd ad, View view) {
    }

    public static void d(NativeAd ad, View view) {
    }

    public static void e(NativeAd ad, View view) {
    }
}
