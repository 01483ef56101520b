// Stand-in for the Kwai ads SDK (not served by any registry): u6_2 is an internal
// callback under its shrunk name, implemented by the app's merged code.
package com.kwai.network.animation;

public interface u6_2 {
    void a(Object result);
}
