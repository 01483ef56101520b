// Stand-in for the Kwai ads SDK (not served by any registry): xk is an internal
// class under its shrunk name; only its inner type f_2 is used.
package com.kwai.network.animation;

public class xk {
    public static class f_2 {
    }
}
