/*
 * Builds the one-time batch of register, install and launch events and records whether it was
 * delivered. isDue stays true until markSent(true) stores a positive wall-clock time in Prefs.
 * isFirstLaunchRecorded caches that result in a volatile flag, so once it is true, later checks
 * skip the Prefs read.
 */
package app.analytics2;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import time.Clock;
import util.Prefs;

public final class InstallEventProvider extends BaseEvent {
    public static volatile boolean firstLaunchRecorded = false;

    @Override
    public final JsonElement buildEvents(Context context) {
        JsonArray array = new JsonArray();
        // Any failure while building ends the batch early, so the array may hold fewer than three
        // events.
        try {
            JsonObject register = new JsonObject();
            register.addProperty("tp0l", "register");
            register.addProperty("prty", -1);
            BaseEvent.addCommonFields(register, Clock.now());
            array.add(register);

            JsonObject install = new JsonObject();
            install.addProperty("tp0l", "install");
            long firstInstallTime = 0;
            // firstInstallTime stays 0 if the package lookup fails, and the install event is still
            // added.
            try {
                firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable ignored) {}
            install.addProperty("qq5x", firstInstallTime);
            BaseEvent.addCommonFields(install, Clock.now());
            array.add(install);

            JsonObject launch = new JsonObject();
            launch.addProperty("tp0l", "launch");
            BaseEvent.addCommonFields(launch, Clock.now());
            array.add(launch);

        } catch (Throwable ignored) {}
        return array;
    }

    @Override
    public final void markSent(boolean success) {
        // Nothing is stored on failure, so isDue keeps returning true.
        if (success) {
            Prefs.putLong(System.currentTimeMillis(), "B5pYgT7IR");
            Prefs.putLong(Clock.now(), "bYUBeEWC");
        }
    }

    public static boolean isFirstLaunchRecorded() {
        if (firstLaunchRecorded) return true;
        // Any positive stored value counts as recorded; the 0 default means the batch was never
        // marked sent.
        boolean recorded = Prefs.getLong("B5pYgT7IR", 0L) > 0;
        firstLaunchRecorded = recorded;
        return recorded;
    }

    @Override
    public final boolean isDue() {
        return !isFirstLaunchRecorded();
    }

    @Override
    public final String getEventKey() {
        return "gK6ZdNXt";
    }

    @Override
    public final int getPriority() {
        return 1000;
    }
}
