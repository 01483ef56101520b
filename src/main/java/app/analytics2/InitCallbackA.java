/*
 * Handles the identifier arriving after AnalyticsManager.initialize requested it, resuming
 * deferred reporting and tracking sign-up/retention.
 */
package app.analytics2;

import android.content.Context;

import cache.DelayedRetryRunnable;
import cache.EventReporter;
import identity.IdentifierProvider.IdentifierCallback;
import network.NetworkState;

public final class InitCallbackA implements IdentifierCallback {

    public final AnalyticsManager analytics;

    @Override
    public final void onIdentifier(String s) {
        AnalyticsManager analyticsManager = this.analytics;
        analyticsManager.getClass();
        EventReporter eventReporter = EventReporter.INSTANCE;
        Context context = analyticsManager.appContext;
        // A deferred retry is run only once per set flag and only while connected. When offline
        // the flag is still cleared, so that retry is dropped.
        if (eventReporter.retryPending) {
            eventReporter.retryPending = false;
            if (NetworkState.isConnected(context)) {
                DelayedRetryRunnable delayedRetryRunnable = new DelayedRetryRunnable(
                        eventReporter, 0, -109);
                eventReporter.executor.execute(delayedRetryRunnable);
            }
        }
        // Runs on every identifier callback, whether or not a retry was pending.
        AppsFlyerEvents.trackSignUpAndRetention(analyticsManager.appContext);
    }

    public InitCallbackA(AnalyticsManager analyticsManager) {
        this.analytics = analyticsManager;
    }
}
