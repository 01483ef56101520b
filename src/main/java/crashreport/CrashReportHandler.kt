/*
 * Records crashes that touch SDK code and passes every crash on to the handler it wraps. When a
 * throwable or any cause in its chain has a frame that CrashStorage.isSdkFrame accepts, the
 * handler notifies FeatureFailureReporter and saves a CrashReport. The companion's
 * sendCrashReports later reads the stored report files back and keeps the valid ones. It sorts
 * them and uploads at most five in one JSON array.
 */
package crashreport

import callbacks.ReportsCallback
import com.facebook.internal.t_2
import comparators.ReportsComparator
import crashdata.CrashFileFilter
import app.util.CrashReport
import crashdata.CrashStorage
import crashdata.FeatureFailureReporter
import kotlin.math.min
import org.json.JSONArray

/**
 * Records crashes whose stack trace contains SDK frames,
 * then passes every crash on to the previous handler.
 */
class CrashReportHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (containsSdkStacktrace(e)) {

            FeatureFailureReporter.reportFeatureFailure(e)

            val crash = CrashReport(e, CrashReport.ReportType.CrashReport)
            crash.save()
        }

        // This runs whether or not the crash was recorded, so the wrapped handler still sees every
        // exception. With a null defaultHandler the exception goes no further.
        defaultHandler?.uncaughtException(t, e)
    }

    private fun containsSdkStacktrace(e: Throwable?): Boolean {
        var current: Throwable? = e
        var last: Throwable? = null

        // Walk the cause chain, stopping on a self-referencing cause
        while (current != null && current !== last) {
            for (element in current.stackTrace) {
                if (CrashStorage.isSdkFrame(element)) {
                    return true
                }
            }
            last = current
            current = current.cause
        }

        // No frame in any throwable of the chain matched.
        return false
    }

    companion object {
        var installedHandler: CrashReportHandler? = null

        /**
         * Sends up to five valid stored crash reports
         */
        fun sendCrashReports() {
            // When t_2.s() returns true, nothing is read or sent.
            if (t_2.s()) {
                return
            }
            val dir = CrashStorage.getDir()
            val files = dir?.listFiles(CrashFileFilter()) ?: arrayOf()
            val reports = files
                .map { CrashReport(it) }
                .filter { it.isValid() }
                .sortedWith(ReportsComparator(3))

            val array = JSONArray()
            // min caps the count. With 8 valid reports, only the first five after sorting are put;
            // with 3 reports, all three are put.
            for (i in 0..<min(reports.size, 5)) {
                array.put(reports[i])
            }

            // The callback gets the full sorted list, not only the five placed in the array.
            CrashStorage.save(
                "crash_reports", array,
                ReportsCallback(reports, 1)
            )
        }
    }
}
