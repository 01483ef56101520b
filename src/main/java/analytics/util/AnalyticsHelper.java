/*
 * Sends a named event through the shared EventReporter and attaches a JSON parameter object only
 * when a non-empty value is given. With an empty or null value, the parameters stay null.
 */
package analytics.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import cache.EventReporter;

public final class AnalyticsHelper {
    public static boolean logEnabled;
    public static boolean sendEnabled;
    public static boolean debugEnabled;
    public static boolean reportEnabled;

    public static void sendEvent(String eventName, String eventValue) {
        EventReporter reporter = EventReporter.instance;
        JsonObject params = null;
        if (!TextUtils.isEmpty(eventValue)) {
            params = new JsonObject();
            params.addProperty("v68t", eventValue);
            String info = null;
            if (!TextUtils.isEmpty(info)) {
                params.addProperty("zc6c", info);
            }
        }
        // The reporter gets a zero long and true in every case, including when params is still
        // null.
        reporter.report(eventName, params, 0L, true);
    }
}
