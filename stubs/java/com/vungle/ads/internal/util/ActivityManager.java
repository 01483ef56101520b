// Stand-in for the Vungle (Liftoff) ads SDK's internal ActivityManager (not served by any registry): the app's merged
// code calls its internal steps a and b. With no SDK there is nothing for them to do.
package com.vungle.ads.internal.util;

import android.content.Context;

public class ActivityManager {
    public static void a(Context context, ActivityManager manager) {
    }

    public static void b(ActivityManager manager) {
    }
}
