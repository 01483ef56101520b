// Stand-in for com.android.unitmdf (outside native code, not served by any registry): the splash screen calls its
// Init with itself; nothing the app reads comes back, so the stand-in does nothing.
package com.android.unitmdf;

import android.app.Activity;

public final class UnityPlayerNative {
    private UnityPlayerNative() {
    }

    public static void Init(Activity activity) {
    }
}
