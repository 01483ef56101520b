package app.dialog2

import app.dialog.DialogCallback
import androidx.lifecycle.lifecycleScope
import app.prefs.AppSettings
import strings.StringDecoder
import com.syrevel.family.ui.MainActivity
import kotlinx.coroutines.launch

class DialogCallbackImpl(val activity: MainActivity) : DialogCallback {
    override fun onSuccess(result: Any) {
        val config = AppSettings.config
        if (config != null && !config.isSharing) {
            activity.launch {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                FlowDispatcher.processNext(activity)
            }
        } else {
            activity.lifecycleScope.launchWhenStarted {
                activity.launch {
                    FlowDispatcher.processNext(activity)
                }
            }
        }
    }

    override fun onFailure() {
        activity.launch {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            FlowDispatcher.processNext(activity)
        }
    }

}
