// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal UnclosedAdDetector; the app's merged
// code calls its internal step b. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void b(UnclosedAdDetector detector, String value) {
    }
}
