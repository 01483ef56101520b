/*
 * Background task queued by AnalyticsManager.trackActivity for non-first-launch activity events.
 */
package app.analytics2;

import android.content.Context;

public final class SessionStarter implements Runnable {
    public final AnalyticsManager manager;
    public final String key;
    public final int type;
    public final Context context;

    @Override
    public final void run() {
        AnalyticsManager analyticsManager = this.manager;
        analyticsManager.getClass();
        AnalyticsConfig curr = AnalyticsConfig.INSTANCE;
        String key = this.key;
        // Activities whose key is listed in AnalyticsConfig.keys skip the interact-launch event.
        // When disabled, a null event is passed, which trackEvent ignores.
        if (!curr.keys.contains(key)) {
            final InteractLaunchEvent interactLaunchEvent;
            if (AnalyticsManager.disabled) {
                int i = InteractLaunchEvent.DEFAULT_PRIORITY;
                interactLaunchEvent = null;
            } else {
                interactLaunchEvent = new InteractLaunchEvent();
            }
            analyticsManager.trackEvent(interactLaunchEvent);
        }
        // Only event type 2 also tracks sign-up/retention.
        if (this.type == 2) {
            AppsFlyerEvents.trackSignUpAndRetention(this.context);
        }
    }

    public SessionStarter(AnalyticsManager analyticsManager, String str, int type,
            Context context) {
        this.manager = analyticsManager;
        this.key = str;
        this.type = type;
        this.context = context;
    }
}
