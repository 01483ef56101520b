// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal VungleInitializer; the app's
// merged code calls its internal step a, which would report the SDK's start; with no SDK there is nothing to report.
package com.vungle.ads.internal;

import com.vungle.ads.InitializationListener;

public class VungleInitializer {
    public static void a(InitializationListener listener) {
    }
}
