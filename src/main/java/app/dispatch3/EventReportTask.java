/*
 * Runnable with two jobs picked by the constructor used. Mode 0 forwards an f0_2 source, a View, a
 * time, a flag and an e0_2 object to f0_2.a. Mode 1 builds a JsonObject event from a marker chosen
 * by the flag, an optional string, the entries of a caller JsonObject and common fields for the
 * given time, then passes it to EventReporter.report with a null second argument.
 */
package app.dispatch3;

import android.text.TextUtils;
import android.view.View;

import cache.EventReporter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.analytics2.BaseEvent;

public final class EventReportTask implements Runnable {
    public final boolean flag;
    public final Object payload;
    public final Object secondary;
    public final Object extra;
    public final long timestamp;
    public final int mode;
    public void run() {
            switch (this.mode) {
                case 0:
                        com.inmobi.media.f0_2.a(
                    (com.inmobi.media.f0_2) this.payload,
                    (View) this.secondary,
                    this.timestamp,
                    this.flag,
                    (com.inmobi.media.e0_2) this.extra);
                     break;
                default:
                    final EventReporter reporter = (EventReporter) this.payload;
                    String string = (String) this.secondary;
                    JsonObject obj = (JsonObject) this.extra;
                    long time = this.timestamp;
                    // The flag chooses between two fixed marker strings, stored under key tp0l.
                    String str = flag ? "p25c" : "s77r";
                    JsonObject building = null;
                    try {
                        building = new JsonObject();
                        building.addProperty("tp0l", str);
                        // A null or empty string is left out rather than written as an empty
                        // value.
                        if (!TextUtils.isEmpty(string)) {
                            building.addProperty("ysvx", string);
                        }
                        if (obj != null) {
                            for (String str2 : obj.keySet()) {
                                // Empty key names and the key timestamp are skipped, so a
                                // caller-supplied timestamp is dropped and only the time argument
                                // reaches addCommonFields; e.g. entries a:1 and timestamp:5
                                // contribute only a:1. Null elements are skipped as well.
                                if (!TextUtils.isEmpty(str2) && !"timestamp".equals(str2)) {
                                    JsonElement element = obj.get(str2);
                                    if (element != null) {
                                        building.add(str2, element);
                                    }
                                }
                            }
                        }
                        BaseEvent.addCommonFields(building, time);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        building = null;
                    }
                    if (building != null) {
                        reporter.report(building, null);
                    }
                    break;
            }
    }
    public EventReportTask(com.inmobi.media.f0_2 source, View view, long time, boolean flag, com.inmobi.media.e0_2 callback) {
       this.mode = 0;
        this.payload = source;
        this.flag = flag;
        this.secondary = view;
        this.extra = callback;
        this.timestamp = time;
    }
    public EventReportTask(EventReporter reporter, boolean bad, String stop, JsonObject params, long time) {
       this.mode = 1;
        this.payload = reporter;
        this.flag = bad;
        this.secondary = stop;
        this.extra = params;
        this.timestamp = time;
    }

}
