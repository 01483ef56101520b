/*
 * Receives the result of AppsFlyer's start call. It records SDK readiness, tracks
 * sign-up/retention and reports start success or failure through AppsFlyerEvents, each report
 * guarded by a static flag.
 */
package app.analytics2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import util.Prefs;

public final class AppsFlyerCallback implements AppsFlyerRequestListener {

    public final Context context;

    @Override
    public final void onError(int i, @NonNull String str) {
        // Error code 10 is ignored. Any other error reports failure only once per process, guarded
        // by enabled.
        if (i != 10 && !AppsFlyerEvents.enabled) {
            AppsFlyerEvents.enabled = true;
            AppsFlyerEvents.trackStartError("failure", str);
        }
    }

    @Override
    public final void onSuccess() {
        Context context = this.context;
        if (!AppsFlyerEvents.sdkReady) {
            AppsFlyerEvents.sdkReady = true;
        }
        // Sign-up/retention is tracked on every success, while the success report is sent once per
        // process via tracking and once per install via af_result.
        AppsFlyerEvents.trackSignUpAndRetention(context);
        if (!AppsFlyerEvents.tracking) {
            AppsFlyerEvents.tracking = true;
            if (!Prefs.getFlag("af_result")) {
                Prefs.setFlag("af_result");
                AppsFlyerEvents.trackStartError("success", null);
            }
        }
    }

    public AppsFlyerCallback(Context context) {
        this.context = context;
    }
}
