// Stand-in for the InMobi SDK (not served by any registry): u0_2 is an internal class under its shrunk name; the
// app's merged code calls its step a. With no SDK there is nothing for it to do.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class u0_2 {
    public static void a(u0_2 target, ApplicationExitInfo info) {
    }
}
