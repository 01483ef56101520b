// Stand-in for the Kwai ads SDK (not served by any registry): vm is an internal callback under its shrunk name,
// implemented by the app's merged code.
package com.kwai.network.animation;

public interface vm {
    void a(int type, float[] values);
}
