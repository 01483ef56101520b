package app.dialog2

import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import app.dialog.BatteryDialog
import app.prefs.AppSettings
import strings.StringDecoder
import com.syrevel.family.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.ShareListUtils
import share.batteryOptimizationIntent

suspend fun handleBatteryOptimization(u: MainActivity) {

    val hasShareModes = ShareListUtils.instance.hasAnyShareMode()

    if (hasShareModes) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        flowProcessor(u)
        return
    }

    val retryCount = AppSettings.retryCount
    if (retryCount >= 2) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        flowProcessor(u)
        return
    }

    val powerManager = u.getSystemService(StringDecoder.decode("", "")) as PowerManager
    val alreadyIgnored = powerManager.isIgnoringBatteryOptimizations(u.packageName)

    if (alreadyIgnored) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        flowProcessor(u)
        return
    }

    AppSettings.retryCount = retryCount + 1
    AppSettings.prefs.put(retryCount + 1, StringDecoder.decode("", ""))

    withContext(Dispatchers.Main) {
        BatteryDialog(onDismiss = { dialogType ->
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (dialogType) {
                onBatteryRequestAccepted()
                u.permissionLauncher?.launch(u.batteryOptimizationIntent())
            } else {
                u.lifecycleScope.launch {
                    batteryDialogTask(u)
                }
            }
        }).also {
            DialogManager.currentDialog = it
            it.show(u.supportFragmentManager)
        }
    }

}
