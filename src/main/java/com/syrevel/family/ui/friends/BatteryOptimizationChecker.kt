package com.syrevel.family.ui.friends

import android.os.PowerManager
import strings.StringDecoder
import app.prefs.AppSettings

class BatteryOptimizationChecker(private val activity: LocationShareActivity) :
    Function0<Unit> {
    override fun invoke() {
        var testMode = AppSettings.testMode
        val powerManager = activity.getSystemService(StringDecoder.decode("", "")) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName) && testMode < 2) {
            AppSettings.testMode = ++testMode
            AppSettings.store.put(testMode, StringDecoder.decode("", ""))
            activity.requestIgnoreBatteryOptimizations()
        }
    }
}
