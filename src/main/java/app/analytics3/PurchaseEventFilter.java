/*
 * Decides whether a purchase event should be logged. It returns true only when logging is enabled
 * and a cached lookup through ActivityEventRecorder finds a value, and false on any failure. The
 * lookup result is stored once in ActivityEventRecorder.cachedResult and reused by later calls.
 * Throwables are reported to CrashTracker rather than propagated.
 */
package app.analytics3;

import android.content.Context;

import ba.q0_2;

import com.facebook.internal.t_2;

import java.util.Set;

import crash.CrashTracker;
import sdk.ApplicationContextHolder;

import org.jetbrains.annotations.NotNull;

public final class PurchaseEventFilter {
    @NotNull
    public static final PurchaseEventFilter INSTANCE = new PurchaseEventFilter();

    @NotNull
    public static final Set<String> purchaseEventNames;

    static {
        // Filled once when the class loads, with the three purchase-type event names.
        purchaseEventNames = q0_2.c(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});
    }

    public static final boolean shouldLogPurchase() {
        // Once CrashTracker has recorded a failure for this class, the method answers false
        // without trying again.
        if (CrashTracker.isTracked(PurchaseEventFilter.class)) {
            return false;
        }
        try {
            boolean z = true;
            if (ApplicationContextHolder.isDisabled(ApplicationContextHolder.getApplicationContext()) || t_2.s()) {
                return false;
            }
            ActivityEventRecorder recorder = ActivityEventRecorder.INSTANCE;
            // If the recorder class itself is marked as crashed, e stays false and the method
            // returns false.
            boolean isTracked = CrashTracker.isTracked(ActivityEventRecorder.class);
            boolean e = false;
            if (!isTracked) {
                try {
                    Boolean actBoolean = ActivityEventRecorder.cachedResult;
                    // The first call performs the lookup and caches the boolean, and later calls
                    // reuse that cached answer without looking up again.
                    if (actBoolean == null) {
                        Context context = ApplicationContextHolder.getApplicationContext();
                        e = ActivityEventRecorder.INSTANCE.lookup(context) != null;
                        actBoolean = e;
                        ActivityEventRecorder.cachedResult = e;
                    }
                    e = actBoolean.booleanValue();
                } catch (Throwable crash) {
                    CrashTracker.reportCrash(ActivityEventRecorder.class, crash);
                }
            }
            // z starts true and is cleared when e is false, so the result equals e: a non-null
            // lookup gives true, while a null lookup or a caught exception gives false.
            if (((e ? 1 : 0) ^ (z ? 1 : 0)) != 0) {
                z = false;
            }
            return z;
        }
        catch (Throwable crash2) {
            CrashTracker.reportCrash(PurchaseEventFilter.class, crash2);
            return false;
        }
    }
}
