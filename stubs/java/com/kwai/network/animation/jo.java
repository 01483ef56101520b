// Stand-in for the Kwai ads SDK (not served by any registry): jo is an internal class under its shrunk name; the
// app's merged code calls its step b. With no SDK there is nothing for it to do.
package com.kwai.network.animation;

public class jo {
    public static void b(jo target, int type, float[] values) {
    }
}
