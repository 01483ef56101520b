// Stand-in for the Kwai ads SDK (not served by any registry): k6 is an internal callback under its shrunk name,
// implemented by the app's merged code.
package com.kwai.network.animation;

public interface k6 {
    void a();
}
