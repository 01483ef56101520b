// Stand-in for the Kwai ads SDK (not served by any registry): os is an internal class under its shrunk name; the
// app's merged code calls its step a. With no SDK there is nothing for it to do.
package com.kwai.network.animation;

public class os {
    public static void a(ks target) {
    }
}
