// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal VungleInitializer; the app's
// merged code calls its internal steps a and b, which would report the SDK's start or failure; with no SDK there is nothing to report.
package com.vungle.ads.internal;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;

public class VungleInitializer {
    public static void a(InitializationListener listener) {
    }

    public static void b(InitializationListener listener, VungleError error) {
    }
}
