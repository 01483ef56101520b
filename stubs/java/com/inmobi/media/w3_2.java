// Stand-in for the InMobi SDK (not served by any registry): w3_2 is an internal class under its shrunk name; the
// app's merged code calls its step a. With no SDK there is nothing for it to do.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class w3_2 {
    public static void a(WindowInsets insets, Context context) {
    }
}
