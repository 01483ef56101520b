// Stand-in for the Vungle (Liftoff) ads SDK's internal TpatSender (not served by any registry): the app's merged code
// calls its internal step b, which would send a tracking address; nothing is sent here.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void b(TpatSender sender, String url) {
    }
}
