/*
 * Reports an interaction/launch event. isDue decides from the last successful send time whether
 * one is due and sets isNewSession, which buildEvents and markSent then read, so isDue must run
 * first. buildEvents emits an interact_launch entry, plus a launch entry for a new session, and
 * markSent stores send times only on success.
 */
package app.analytics2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import time.Clock;
import util.Prefs;

import java.util.Calendar;

public final class InteractLaunchEvent extends BaseEvent {
    /**
     * Filled lazily by getEventKey and then reused.
     */
    public String sessionId;
    public boolean isNewSession;
    /**
     * Non-null means a launch entry was built; markSent relies on this to record the launch time.
     */
    public LaunchEvent launchSession;

    public static final int DEFAULT_PRIORITY = 0;

    @NonNull
    @Override
    public final JsonElement buildEvents(Context context) {
        JsonArray root = new JsonArray();

        // Each entry has its own try block, so a failure in one does not drop the other.
        try {
            JsonObject event = new JsonObject();
            event.addProperty("tp0l", "interact_launch");
            BaseEvent.addCommonFields(event, Clock.now());

            root.add(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (isNewSession) {
            try {
                if (launchSession == null) {
                    // When analytics is disabled this stays null, so no launch entry is added and
                    // no launch time is stored.
                    launchSession = AnalyticsManager.disabled ? null : new LaunchEvent();
                }

                if (launchSession != null) {
                    JsonObject launchEvent = new JsonObject();
                    launchEvent.addProperty("tp0l", "launch");
                    BaseEvent.addCommonFields(launchEvent, Clock.now());

                    root.add(launchEvent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return root;
    }

    @Override
    public final String getEventKey() {
        // Cached once, so the key stays the same for this instance even if the date changes later.
        if (sessionId == null) {
            long now = Clock.now();

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(AnalyticsConfig.INSTANCE.getTimeZone());

            sessionId = "ZlIyRxL5" + AppUtils.dateKey(cal, now);
        }
        return sessionId;
    }

    @Override
    public final void markSent(boolean success) {
        if (success) {
            Prefs.putLong(System.currentTimeMillis(), "qH_albvW");

            if (isNewSession && launchSession != null) {
                Prefs.putLong(Clock.now(), "bYUBeEWC");
            }
        }
    }

    @Override
    public final boolean isDue() {
        long now = System.currentTimeMillis();
        long lastSent = Prefs.getLong("qH_albvW", 0L);

        // Math.abs makes a clock set backwards count as elapsed distance too.
        long diff = Math.abs(now - lastSent);
        boolean isSameDay = AppUtils.isSameDay(now, lastSent);
        final long FOUR_HOURS_MS = 4 * 60 * 60 * 1000L;

        // Last send at 09:00 and now 14:00 on the same day: due, not a new session. At 23:00 and
        // then 01:00: 2 hours but different days, so due and new. At 09:00 and then 11:00: not
        // due. Never sent (0): due and new.
        if (diff >= FOUR_HOURS_MS) {
            isNewSession = !isSameDay;
            return true;
        }

        if (!isSameDay) {
            isNewSession = true;
            return true;
        }

        return false;
    }

    @Override
    public final int getPriority() {
        return 950;
    }
}
