package crash

import core.FeatureFlags
import app.util.CrashReport
import util.reportFeatureFailure
import java.util.Collections
import java.util.WeakHashMap

/**
 * Registry for objects that have crashed.
 */
object CrashTracker {

    /** Weak references so tracked objects can still be garbage collected. */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    /** Whether crash tracking is active. */
    @JvmField
    var enabled: Boolean = false

    /**
     * Record that [source] crashed with [throwable].
     *
     * No-ops if tracking is disabled.
     */
    @JvmStatic
    fun reportCrash(source: Any, throwable: Throwable?) {
        if (!enabled) return
        trackedObjects.add(source)
        if (FeatureFlags.isReportingEnabled()) {
            reportFeatureFailure(throwable)
            CrashReport(throwable, CrashReport.ReportType.CrashShield).save()
        }
    }

    /**
     * Query whether [source] already crashed at some point in this process.
     */
    @JvmStatic
    fun isTracked(source: Any): Boolean = source in trackedObjects
}
