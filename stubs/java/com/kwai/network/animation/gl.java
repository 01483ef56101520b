// Stand-in for the Kwai ads SDK (not served by any registry): gl is an internal
// class under its shrunk name; the app's merged code calls its steps a and c. With no SDK there is
// nothing for them to do.
package com.kwai.network.animation;

public class gl {
    public static void a(gl target, Runnable runnable) {
    }

    public static void c(gl target) {
    }
}
