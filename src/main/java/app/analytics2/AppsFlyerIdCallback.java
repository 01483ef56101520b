/*
 * Completes the waiting AppsFlyer start from AnalyticsManager.initialize once an identifier
 * arrives.
 */
package app.analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import identity.IdentifierProvider.IdentifierCallback;

public final class AppsFlyerIdCallback implements IdentifierCallback {

    public final Context context;

    @Override
    public final void onIdentifier(String s) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        Context context = this.context;
        // Binds the customer ID and logs a session, then marks the SDK ready, tracks
        // sign-up/retention and reports start-wait-set.
        instance.setCustomerIdAndLogSession(s, context);
        if (!AppsFlyerEvents.sdkReady) {
            AppsFlyerEvents.sdkReady = true;
        }
        AppsFlyerEvents.trackSignUpAndRetention(context);
        AppsFlyerEvents.trackStartError("start-wait-set", null);
    }

    public AppsFlyerIdCallback(Context context) {
        this.context = context;
    }
}
