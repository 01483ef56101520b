package com.syrevel.family.common.work

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts one of the app's services by class name (in the foreground from Android 8), from the context
 * MyApplication hands over early (startService) or from the application (startService2, the scheduled start).
 */
object ServiceStarter {
    @JvmField var appContext: Context? = null
    @JvmField var application: Application? = null

    @JvmStatic
    fun startService(className: String) {
        start(appContext, className)
    }

    @JvmStatic
    fun startService2(className: String) {
        start(application ?: appContext, className)
    }

    private fun start(context: Context?, className: String) {
        if (context == null) return
        try {
            ContextCompat.startForegroundService(context, Intent().setClassName(context, className))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
