// Stand-in for the Kwai ads SDK (not served by any registry): gn is an internal
// class under its shrunk name; only its inner callback a_2 is used.
package com.kwai.network.animation;

public class gn {
    public interface a_2 {
        void a(float x, float y, int index, int count);
    }
}
