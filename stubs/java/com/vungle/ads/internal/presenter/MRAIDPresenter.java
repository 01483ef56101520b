// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its internal MRAIDPresenter; the app's
// merged code calls its internal step a. With no SDK there is nothing for it to do.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void a(MRAIDPresenter presenter) {
    }
}
