// Stand-in for the InMobi SDK (not served by any registry): u9_2 is an internal class under its shrunk name; the
// app's merged click listener calls its step a. With no SDK there is nothing for it to do.
package com.inmobi.media;

import android.view.View;

public class u9_2 {
    public static void a(u9_2 target, View view) {
    }
}
