// Stand-in for the InMobi SDK (not served by any registry): y0_2 is an internal class under its shrunk name; the
// app's merged code calls the step a of its inner class c. With no SDK there is nothing for it to do.
package com.inmobi.media;

import android.content.Context;

public class y0_2 {
    public static class c {
        public static void a(Context context, c target) {
        }
    }
}
