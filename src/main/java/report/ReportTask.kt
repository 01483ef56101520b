package report

import app.context.TimerUtils
import app.report.ReportUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The minute tick of MyApplication's timer: reports the device's location (ReportUtils checks permission and sharing). */
class ReportTask(val timer: TimerUtils) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ReportUtils.reportLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
