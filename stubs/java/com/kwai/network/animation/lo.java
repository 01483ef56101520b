// Stand-in for the Kwai ads SDK (not served by any registry): lo is an internal
// class under its shrunk name; the app's merged code calls its step b. With no SDK there is nothing
// for it to do.
package com.kwai.network.animation;

public class lo {
    public static void b(lo target, long first, long second, long third) {
    }
}
