package app.dispatch;

import com.google.gson.JsonElement;

import app.analytics2.BaseEvent;
import cache.EventReporter;

/**
 * Stores a tracked event's payload in the reporter's store and tells the event the outcome
 * (kind 7, the only kind AnalyticsManager.trackEvent sends). The event may be tracked again after.
 */
public final class TrackTask implements Runnable {
    public final EventReporter reporter;
    public final int kind;
    public final JsonElement payload;
    public final BaseEvent event;

    public TrackTask(EventReporter reporter, int kind, JsonElement payload, BaseEvent event) {
        this.reporter = reporter;
        this.kind = kind;
        this.payload = payload;
        this.event = event;
    }

    @Override
    public void run() {
        boolean stored = false;
        try {
            stored = reporter.storeEvent(payload, event.getPriority(), event.getEventKey());
            event.markSent(stored);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            BaseEvent.listeners.remove(event.getClass().getName());
        }
    }
}
