/*
 * Standalone launch event. It becomes due once 12 hours have passed since the persisted launch
 * time, or when the calendar day has changed. InteractLaunchEvent also updates that persisted
 * timestamp when it bundles a launch, so either path resets the timer.
 */
package app.analytics2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import time.Clock;
import util.Prefs;

import java.util.Calendar;

public final class LaunchEvent extends BaseEvent {
    public String sessionId;
    public boolean resumed = false;

    public static final int DEFAULT_PRIORITY = 0;

    @NonNull
    @Override
    public final JsonElement buildEvents(Context context) {
        JsonObject event = new JsonObject();
        event.addProperty("tp0l", "launch");

        BaseEvent.addCommonFields(event, Clock.now());

        return event;
    }

    @Override
    public final String getEventKey() {
        // One key per instance, built from the current date in the configured zone.
        if (sessionId == null) {
            long now = Clock.now();

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(AnalyticsConfig.INSTANCE.getTimeZone());
            sessionId = "AM0mUrIQ" + AppUtils.dateKey(cal, now);
        }
        return sessionId;
    }

    @Override
    public final void markSent(boolean success) {
        if (success) {
            Prefs.putLong(Clock.now(), "bYUBeEWC");
        }
    }

    @Override
    public final boolean isDue() {
        long now = Clock.now();
        long lastSent = Prefs.getLong("bYUBeEWC", 0L);
        long diff = Math.abs(now - lastSent);
        final long TWELVE_HOURS_MS = 12 * 60 * 60 * 1000L;

        // Last sent 08:00, now 21:00: 13h, so it is due. Last sent 22:00, now 07:00 the next day:
        // only 9h, but a different day, so it is due and marked resumed.
        if (diff >= TWELVE_HOURS_MS) {
            return true;
        }

        if (!AppUtils.isSameDay(now, lastSent)) {
            // resumed marks a day change within 12 hours of a real previous send. isPending
            // reports it.
            if (lastSent != 0) {
                resumed = true;
            }
            return true;
        }

        return false;
    }

    @Override
    public final int getPriority() {
        return 980;
    }

    @Override
    public final boolean isPending() {
        return resumed;
    }
}
