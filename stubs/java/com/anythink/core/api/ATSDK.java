// Stand-in for the AnyThink (TopOn) SDK's ATSDK (not served by any registry; it needs its servers). Loads made with
// the stand-in fill without the network; a test may set failLoadsForTest to make them fail. What needs the SDK's
// servers is not known here: the EU check reports an error and the traffic does not count as EU; the consent form
// cannot be fetched, so it closes at once and the data level stays unknown (not personalised).
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ATSDK {
    /** Set only by tests: every load of this SDK then reports a no-fill error. */
    public static volatile boolean failLoadsForTest = false;

    public static final int PERSONALIZED = 0;
    private static final int UNKNOWN = 2;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
    }

    public static boolean isEUTraffic(Context context) {
        return false;
    }

    public static int getGDPRDataLevel(Context context) {
        return UNKNOWN;
    }

    public static void showGDPRConsentDialog(Activity activity, ATGDPRConsentDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }

    /** The answer comes from the SDK's servers, which cannot be reached here: the callback gets an error. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onErrorCallback("network unavailable"));
    }
}
