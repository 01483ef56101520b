/*
 * Holds process-wide analytics settings in a singleton. AnalyticsManager.configure copies its
 * non-empty values into preferences, and the object also keeps runtime state such as excluded
 * activity keys and the session listener.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.TimeZone;

import androidx.collection.ArraySet;
import session.SessionListener;

public final class AnalyticsConfig {
    public static final AnalyticsConfig INSTANCE = new AnalyticsConfig();


    public String appKey;
    public int sessionState;

    /**
     * Activity class names in this set are skipped by AnalyticsManager.trackActivity and
     * SessionStarter.
     */
    public final ArraySet<String> keys = new ArraySet<>();

    public boolean firstRun = true;
    public String installReferrer;
    public String campaign;
    public String mediaSource;
    public String deviceId;
    public String customerId;
    public SessionListener sessionListener;
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");

    /**
     * Recreates the fixed GMT-5 zone only when the field was set to null. If the lookup throws,
     * the field stays null and null is returned.
     */
    public final TimeZone getTimeZone() {
        if (this.timeZone == null) {
            TimeZone timeZone2 = null;
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    timeZone2 = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable ignored) {
                }
            }
            this.timeZone = timeZone2;
        }
        return this.timeZone;
    }
}
