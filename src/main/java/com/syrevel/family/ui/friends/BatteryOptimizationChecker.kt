/*
 * Asks the user to exempt the app from battery optimization at most twice. It skips the prompt if
 * the app is already exempt, and saves the request count to AppSettings.store.
 */
package com.syrevel.family.ui.friends

import android.os.PowerManager
import strings.StringDecoder
import app.prefs.AppSettings

class BatteryOptimizationChecker(private val activity: LocationShareActivity) :
    Function0<Unit> {
    override fun invoke() {
        var testMode = AppSettings.retryCount
        val powerManager = activity.getSystemService(PowerManager::class.java)
        if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName) && testMode < 2) {
            // Pre-increment saves the new count: 0 becomes 1 on the first prompt, and at 2 the
            // prompts stop.
            AppSettings.retryCount = ++testMode
            AppSettings.store.put(testMode, StringDecoder.decode("", ""))
            activity.requestIgnoreBatteryOptimizations()
        }
    }
}
