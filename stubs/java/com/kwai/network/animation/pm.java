// Stand-in for the Kwai ads SDK (not served by any registry): pm is an internal
// class under its shrunk name; the app's merged code calls its steps a and b. With no SDK there is
// nothing for them to do.
package com.kwai.network.animation;

import android.animation.ValueAnimator;

public class pm {
    public void b(float x, float y, int index, int count) {
    }

    public static void a(pm target, ValueAnimator animator) {
    }
}
