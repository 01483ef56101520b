/*
 * Works out whether the location share screen should show the battery-optimization warning and
 * posts the answer to the view model. It logs an analytics event once per pending flag, when the
 * warning is shown.
 */
package app.friends.ui

import android.os.PowerManager
import app.analytics.Analytics
import strings.StringDecoder
import com.syrevel.family.ui.friends.LocationShareActivity
import share.ShareListUtils

suspend fun checkBattery(activity: LocationShareActivity) {
    activity.run {
        // When this returns true, the warning is off whatever the power settings are.
        val any = ShareListUtils.INSTANCE.unShareAny()
        // The warning is needed only while the app is still subject to battery optimizations
        val checkBatteryOptimize = if(any) false else !(getSystemService(PowerManager::class.java)).isIgnoringBatteryOptimizations(packageName)
        viewModel.showBatteryWarning.postValue(checkBatteryOptimize)
        // Clearing the flag before logging means the event fires only once, until the flag is set
        // again.
        if (checkBatteryOptimize && batteryWarningPending) {
            batteryWarningPending = false
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }
    }
}
