// Stand-in for the Vungle (Liftoff) ads SDK's internal FilePreferences (not served by any registry): the app's merged
// code calls its internal step a. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.persistence;

import java.io.Serializable;

public class FilePreferences {
    public static void a(FilePreferences preferences, Serializable value) {
    }
}
