package app.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.report.ReportUtils

/**
 * The periodic work scheduleWork enqueues (its class is not named in the decompiled request builder):
 * reports the device's location in the background.
 */
class ReportWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        ReportUtils.reportLocation()
        return Result.success()
    }
}
