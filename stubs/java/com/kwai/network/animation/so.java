// Stand-in for the Kwai ads SDK (not served by any registry): so is an internal
// class under its shrunk name; the app's merged code calls its steps a. With no SDK there is nothing
// for them to do.
package com.kwai.network.animation;

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

public class so {
    public void a(AllianceSwitchModel model) {
    }

    public static void a(so target) {
    }
}
