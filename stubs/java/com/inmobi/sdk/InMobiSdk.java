// Stand-in for the InMobi SDK's InMobiSdk (not served by any registry): the app's merged code calls its internal step
// c, which would report the SDK's start; with no SDK there is nothing to report.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void c(SdkInitializationListener listener, String error) {
    }
}
