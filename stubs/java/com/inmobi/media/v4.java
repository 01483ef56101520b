// Stand-in for the InMobi SDK (not served by any registry): v4 is an internal class under its shrunk name; the app's
// merged code calls its step a. With no SDK there is nothing for it to do.
package com.inmobi.media;

public class v4 {
    public static void a(v4 target) {
    }
}
