/*
 * Throttled sync of shared users' positions. execute requires a minimum gap since
 * AppSettings.lastOpenTime: 3 minutes if any locations are stored, otherwise 10. It also requires
 * a network with internet capability and at least one transfer marked sharing. It then records the
 * run time and fetches positions for the sharing user ids. If lastTimestamp is 72 hours old or
 * more and a requested id is missing from the reply, it requests the shared list again.
 */
package app.report

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.CommonRequest
import app.context.CallerLog
import app.core.AppContext
import app.prefs.AppSettings
import com.syrevel.family.db.RoomMr
import strings.StringDecoder
import time.Clock

object UpdateDataWork {
    /**
     * @param nowMillis 当前毫秒时间
     */
    suspend fun execute(nowMillis: Long) {
        val db = RoomMr.database
        val dao = db.messageDao
        // members holds the interval in minutes: 10 by default, or 3 once stored locations exist.
        var members = 10
        val all = dao.getAllLocations() ?: ArrayList()
        CallerLog.logWithCaller(StringDecoder.decode("", "") + all.size + " ")
        if (all.isNotEmpty()) {
            members = 3
        }
        CallerLog.logWithCaller(StringDecoder.decode("", "") + members + StringDecoder.decode("", ""))

        var delay: Long = members.toLong()
        delay *= 60 * 1000
        // Example: a gap of 200,000 ms passes with 3 minutes (180,000 ms) but returns early with
        // 10 minutes (600,000 ms).
        if (nowMillis - AppSettings.lastOpenTime < delay) {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + members + StringDecoder.decode("", ""))
            return
        }


        CallerLog.logWithCaller(StringDecoder.decode("", ""))
        val cm = AppContext.appContext
            .getSystemService(ConnectivityManager::class.java)
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        // A null capabilities object, as when no network is active, also ends the run.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }

        val all2 = db.transferDao().observeAll().orEmpty()
        if (all2.isEmpty()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }

        CallerLog.logWithCaller(StringDecoder.decode("", "") + all2.size + " ")

        val openList = all2.filter { it.isSharing }
        if (openList.isEmpty()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }

        // 通过初始化，修改调度时间为下一次调度时间
        AppSettings.lastOpenTime = nowMillis
        AppSettings.prefs.put(nowMillis, StringDecoder.decode("", ""))

        val ids = openList.map { it.userId }
        CallerLog.logWithCaller(StringDecoder.decode("", ""))
        val rep = CommonRequest.getPositionUser(ids)

        if (rep.isNullOrEmpty()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }
        CallerLog.logWithCaller(StringDecoder.decode("", "") + rep.size)

        val last = Clock.currentTimeMillis() - AppSettings.lastTimestamp
        CallerLog.logWithCaller(StringDecoder.decode("", "") + last / 60000 + StringDecoder.decode("", ""))

        // 超过72小时，重找回一次数据，判断是否缺数据
        if (last >= 72 * 3600 * 1000) {
            val repIds = rep.map { it.userId }
            // Only the first missing id is kept, and a single absent user is enough to trigger the
            // shared-list request.
            val noInReal = ids.firstOrNull { !repIds.contains(it) }
            CallerLog.logWithCaller(StringDecoder.decode("", "") + (noInReal != null))
            if (noInReal == null) return

            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            CommonRequest.requestSharedList()
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
        } else {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + last / 60000 + StringDecoder.decode("", ""))
        }

        CallerLog.logWithCaller(StringDecoder.decode("", ""))

    }
}
