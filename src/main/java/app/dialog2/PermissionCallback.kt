package app.dialog2

import androidx.lifecycle.lifecycleScope
import app.push.PushManager
import strings.StringDecoder
import com.syrevel.family.ui.MainActivity
import kotlinx.coroutines.launch

class PermissionCallback(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (status) {
            PushManager.goingOnPush()
            activity.lifecycleScope.launch {
                FlowDispatcher.processNext(activity)
            }
        } else {
            AppDialogImpl.showAppDialog(activity)
        }
    }
}
