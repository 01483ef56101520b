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
import share.BatteryOptimizationUtils

suspend fun handleBatteryOptimization(u: MainActivity) {

    val hasShareModes = ShareListUtils.INSTANCE.unShareAny()

    if (hasShareModes) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        FlowDispatcher.processNext(u)
        return
    }

    val retryCount = AppSettings.retryCount
    if (retryCount >= 2) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        FlowDispatcher.processNext(u)
        return
    }

    val powerManager = u.getSystemService(PowerManager::class.java)
    val alreadyIgnored = powerManager.isIgnoringBatteryOptimizations(u.packageName)

    if (alreadyIgnored) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        FlowDispatcher.processNext(u)
        return
    }

    AppSettings.retryCount = retryCount + 1
    AppSettings.store.put(retryCount + 1, StringDecoder.decode("", ""))

    withContext(Dispatchers.Main) {
        BatteryDialog(onResult = { dialogType ->
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (dialogType) {
                FlowDispatcher.markInitialized()
                u.permissionLauncher?.launch(BatteryOptimizationUtils.batteryOptimizationIntent(u))
            } else {
                u.lifecycleScope.launch {
                    FlowDispatcher.processNext(u)
                }
            }
        }).also {
            AppDialogImpl.dialogManager = it
            it.show(u.supportFragmentManager)
        }
    }

}
