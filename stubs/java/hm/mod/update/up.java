// Stand-in for the outside hm.* module (not served by any registry): the splash screen hands itself to up.process
// before it is created; nothing the app reads comes back, so the stand-in does nothing.
package hm.mod.update;

import android.app.Activity;

public final class up {
    private up() {
    }

    public static void process(Activity activity) {
    }
}
