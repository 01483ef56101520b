// Stand-in for the outside hm.* module (not served by any registry): the splash screen hands itself to
// HmInitializer.initialize; nothing the app reads comes back, so the stand-in does nothing.
package hm.setup;

import android.app.Activity;

public final class HmInitializer {
    private HmInitializer() {
    }

    public static void initialize(Activity activity) {
    }
}
