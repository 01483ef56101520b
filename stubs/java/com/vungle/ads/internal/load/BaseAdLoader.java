// Stand-in for the Vungle (Liftoff) ads SDK's internal BaseAdLoader (not served by any registry): the app's merged
// code calls its internal step a. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader, AdLoaderCallback callback) {
    }
}
