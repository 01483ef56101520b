/*
 * Gathers ANR report files from the report directory, wraps each as a CrashReport, keeps the valid
 * ones, sorts them and uploads at most five as a JSON array under "anr_reports"; any throwable
 * goes to CrashTracker.
 */
package anr

import app.util.CrashReport
import app.util.ReportFileFilter
import app.util.ReportStorage
import com.facebook.internal.t_2
import crash.CrashTracker
import org.json.JSONArray
import sorting.ReportOrder
import upload.UploadCallback
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ANR（应用无响应）上报器
 *
 * 负责扫描和上传符合条件的ANR报告
 */
object AnrReportUploader {

    @JvmField
    val uploading = AtomicBoolean(false)

    /**
     * 扫描并上传ANR报告
     *
     * 工作流程：
     * 1. 获取ANR报告目录并扫描报告文件
     * 2. 过滤出有效的ANR报告
     * 3. 对报告排序
     * 4. 取前5个报告进行上传
     *
     * 注意：
     * - 异常会被捕获并交给 CrashTracker 处理
     */
    @JvmStatic
    fun uploadAnrReports() {
        if (CrashTracker.isCrashing(AnrReportUploader::class.java)) return
        try {
            if (t_2.s()) return
            val reportDir = ReportStorage.getReportDir()
            // A missing directory or a null listing becomes an empty array, so an empty upload is
            // still sent.
            val files = reportDir?.listFiles(ReportFileFilter(0)) ?: emptyArray<File>()

            val body = files.map { CrashReport(it) }.filter { it.isValid() }.sortedWith(ReportOrder(3))

            val dataArr = JSONArray()
            // 限制上传数量，避免请求体过大或耗时过长
            val uploadLimit = 5
            val limitedBody = body.take(uploadLimit)
            for (e in limitedBody) dataArr.put(e)

            // The callback gets the whole sorted list: eight valid reports send five but pass
            // eight.
            ReportStorage.upload(
                "anr_reports", dataArr, UploadCallback(body, 3)
            )
        } catch (e: Throwable) {
            CrashTracker.reportCrash(AnrReportUploader::class.java, e)
        }
    }
}
