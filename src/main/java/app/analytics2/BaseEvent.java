/*
 * Base for queued analytics events. Subclasses supply a priority, a per-day key, a JSON payload, a
 * due check and post-send bookkeeping. addCommonFields stamps an event with a random id and a
 * timestamp.
 */
package app.analytics2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseEvent {
    public JsonElement payload;

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    public abstract int getPriority();

    @NonNull
    public abstract JsonElement buildEvents(Context context);

    public abstract String getEventKey();

    public abstract void markSent(boolean success);

    public abstract boolean isDue();

    public boolean isPending() {
        return false;
    }

    /**
     * The random "mkkn" value makes two events built with the same timestamp still
     * distinguishable.
     */
    public static void addCommonFields(JsonObject event, long timestamp) {
        String mkkn = AppUtils.randomAlphanumeric();
        event.addProperty("mkkn", mkkn);
        event.addProperty("timestamp", timestamp);
    }
}
