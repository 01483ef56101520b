package app.dialog2

import androidx.lifecycle.lifecycleScope
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder
import app.dialog.NotifyPermissionDialog
import kotlinx.coroutines.launch
import app.push.PushManager

/**
 * Handles the notification permission result: when granted, dismisses [dialogState] and
 * starts push, then continues the dialog flow for [activity].
 */
internal class ResultHandler(
    private val dialogState: NotifyPermissionDialog,
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (isGranted) {
            dialogState.dismiss()
            PushManager.goingOnPush()
        }
        activity.lifecycleScope.launch {
            FlowDispatcher.processNext(activity)
        }
    }
}
