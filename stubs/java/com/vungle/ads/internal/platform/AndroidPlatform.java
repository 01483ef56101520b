// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal AndroidPlatform; the app's merged
// code calls its internal step a. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.platform;

import callback.PlatformCallback;

public class AndroidPlatform {
    public static void a(AndroidPlatform platform, PlatformCallback callback) {
    }
}
