// Stand-in for the InMobi SDK (not served by any registry): u6_2 is an internal class under its shrunk name; the
// app's merged code calls its step a. With no SDK there is nothing for it to do.
package com.inmobi.media;

public class u6_2 {
    public static void a(u6_2 target, g2_2 value) {
    }
}
