package com.syrevel.family.common.work

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.push.PushManager
import app.report.UpdateDataWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import time.Clock

/**
 * The foreground (location) service MainActivity and ServiceStarter start: it shows the ongoing
 * notification (PushManager.startForegroundNotification, then GoingOnNotification's content through
 * PushManager.goingOnPush). In the foreground the process keeps running, so MyApplication's minute timer
 * keeps reporting the location (ReportUtils); once a minute the service also refreshes the shared members
 * (UpdateDataWork, which spaces its own requests) and lets the local notifications run (PushManager's queue).
 */
class NotificationService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        scope.launch {
            while (isActive) {
                try {
                    UpdateDataWork.execute(Clock.now())
                    PushManager.startPushQueue()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(60 * 1000L)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushManager.startForegroundNotification(this)
        PushManager.goingOnPush()
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
