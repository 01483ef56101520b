/*
 * Logs two one-time funnel events to the AppsFlyer SDK: SIGN_UP, and DAY2_RETENTION on the local
 * calendar day after sign-up. Each event has a volatile in-memory flag mirroring a persisted
 * preference flag, plus an AtomicBoolean guard so only one thread tries to send it at a time.
 * trackSignUpAndRetention does nothing until sdkReady is true and an identifier exists.
 * trackStartError reports SDK start problems through EventReporter instead.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import cache.EventReporter;
import identity.IdentifierProvider;
import util.ContextUtil;
import util.Prefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppsFlyerEvents {

    public static final String deviceIdKey = "GUID".toLowerCase(Locale.ENGLISH);

    /**
     * Volatile so a flag set by one thread is seen by others; once true, the matching event block
     * is skipped.
     */
    public static volatile boolean signUpSent = false;
    public static volatile boolean retentionSent = false;
    /**
     * compareAndSet admits one caller; concurrent callers skip the event for that call instead of
     * waiting.
     */
    public static final AtomicBoolean signUpLock = new AtomicBoolean(false);
    public static final AtomicBoolean retentionLock = new AtomicBoolean(false);

    public static boolean debugEnabled = false;

    public static volatile boolean sdkReady = false;
    public static volatile boolean tracking = false;

    public static volatile boolean sdkStarted = false;

    public static volatile boolean enabled = false;

    public static void trackSignUpAndRetention(Context context) {
        if (context == null) return;
        if (AnalyticsManager.disabled) return;
        if (!sdkReady) return;

        // With no identifier nothing is sent and no flag is set, so a later call can still send
        // both events.
        if (TextUtils.isEmpty(IdentifierProvider.INSTANCE.getIdentifier())) return;

        // Restores the in-memory flag from the persisted one after a process restart.
        if (!signUpSent && Prefs.isSet("nzlPQfzj")) {
            signUpSent = true;
        }

        if (!signUpSent && signUpLock.compareAndSet(false, true)) {
            try {
                // Another thread may have finished sending between the first check and acquiring
                // the guard.
                if (signUpSent) return;
                Context applicationContext = ContextUtil.appContext(context);

                HashMap<String, Object> data = new HashMap<>();
                data.put("deviceid", IdentifierProvider.INSTANCE.getIdentifier());
                data.put(deviceIdKey, IdentifierProvider.INSTANCE.getIdentifier());
                data.put("version", ContextUtil.versionName(applicationContext));
                AppsFlyerLib.getInstance().logEvent(context, "SIGN_UP", data);

                // The sign-up time is stored before the flag because the retention check reads it.
                Prefs.putLong(System.currentTimeMillis(), "u2PTch_5");
                Prefs.setFlag("nzlPQfzj");
                signUpSent = true;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Released in finally so a failed send leaves the guard free for a later attempt.
                signUpLock.set(false);
            }
        }

        if (!sdkReady) return;

        if (!retentionSent && Prefs.isSet("MZDp9EhW")) {
            retentionSent = true;
        }

        if (!retentionSent && retentionLock.compareAndSet(false, true)) {
            try {
                if (retentionSent) return;
                long signUpTime = Prefs.getLong("u2PTch_5", 0L);
                long currentTime = System.currentTimeMillis();

                // compare local calendar days: retention fires on the day right after sign-up
                long offset = TimeZone.getDefault().getRawOffset();
                // Adding the raw offset before dividing by 86,400,000 gives a local day number: at
                // UTC+2, sign-up at 23:30 and a call at 00:30 are the same UTC day but local days
                // differ by 1.
                long calenDayCurrent = (currentTime + offset) / (24 * 60 * 60 * 1000);
                long calenDaySignUp = (signUpTime + offset) / (24 * 60 * 60 * 1000);
                long dayDiff = calenDayCurrent - calenDaySignUp;
                // A difference of 0 or of 2 or more sends nothing and leaves the flag unset.
                boolean isSecondDay = dayDiff == 1;

                if (isSecondDay) {
                    {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("deviceid", IdentifierProvider.INSTANCE.getIdentifier());
                        data.put(deviceIdKey, IdentifierProvider.INSTANCE.getIdentifier());
                        AppsFlyerLib.getInstance().logEvent(context, "DAY2_RETENTION", data);
                    }

                    Prefs.setFlag("MZDp9EhW");
                    retentionSent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                retentionLock.set(false);
            }
        }
    }

    /**
     * The error property is added only when the string is non-empty, and any failure while
     * building or sending is printed and swallowed.
     */
    public static void trackStartError(String extra, String error) {
        try {
            JsonObject event = new JsonObject();
            event.addProperty("tp0l", "af_start");
            event.addProperty("ylpn", extra);
            if (!TextUtils.isEmpty(error)) {
                event.addProperty("error", error);
            }

            EventReporter.INSTANCE.send(null, event, 0L, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
