// Stand-in for the Vungle (Liftoff) ads SDK's internal ConfigManager (not served by any registry): the app's merged
// code calls its internal step b. With no SDK there is nothing for it to do.
package com.vungle.ads.internal;

import android.content.Context;

public class ConfigManager {
    public static void b(Context context, String value) {
    }
}
