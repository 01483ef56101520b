// Stand-in for the Vungle (Liftoff) ads SDK's internal AdLoaderCallback (not served by any registry): only the type
// is used.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
}
