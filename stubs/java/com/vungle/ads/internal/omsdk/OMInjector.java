// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal OMInjector; the app's merged
// code calls its internal step a. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector injector) {
    }
}
