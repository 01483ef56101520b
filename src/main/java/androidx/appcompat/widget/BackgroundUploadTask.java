package androidx.appcompat.widget;

import app.analytics2.AnalyticsManager;
import cache.EventReporter;

/**
 * The app's analytics task that app/analytics2/ActivityTracker submits when the app goes to the background
 * (kind 27): the events stored so far are uploaded now.
 */
public final class BackgroundUploadTask implements Runnable {
    public final AnalyticsManager manager;
    public final int kind;

    public BackgroundUploadTask(AnalyticsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventReporter.INSTANCE.uploadNow(kind);
    }
}
