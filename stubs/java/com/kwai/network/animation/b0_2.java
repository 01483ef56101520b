// Stand-in for the Kwai ads SDK (not served by any registry): b0_2 is an internal
// class under its shrunk name; only its inner types are used: the merged code implements the callback a_2.g_2
// (a_2.a_3 adds nothing).
package com.kwai.network.animation;

public class b0_2 {
    public static class a_2 {
        public interface g_2 {
            void a(a_2 callback, int first, int second, int third, int fourth);
        }

        public interface a_3 {
        }
    }
}
