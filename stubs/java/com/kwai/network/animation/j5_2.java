// Stand-in for the Kwai ads SDK (not served by any registry): j5_2 is an internal
// class under its shrunk name; the app's merged code calls its step d. With no SDK there is nothing
// for it to do.
package com.kwai.network.animation;

public class j5_2 {
    public static void d(j5_2 target, xk.f_2 value, b0_2.a_2 callback, int first, int second, int third, int fourth) {
    }
}
