// Stand-in for the Kwai ads SDK (not served by any registry): tn is an internal
// class under its shrunk name; only its inner callback b_2 is used.
package com.kwai.network.animation;

public class tn {
    public interface b_2 {
        void a(long first, long second, long third);
    }
}
