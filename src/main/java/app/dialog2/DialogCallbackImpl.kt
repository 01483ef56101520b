package app.dialog2

import app.callback.DialogCallback
import app.prefs.AppSettings
import strings.StringDecoder
import com.syrevel.family.ui.MainActivity
import kotlinx.coroutines.launch

class DialogCallbackImpl(val activity: MainActivity) : DialogCallback {
    override fun onResult(result: Any) {
        val config = AppSettings.config
        if (config != null && !config.isSharing()) {
            activity.launch {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                flowProcessor(activity)
            }
        } else {
            activity.runWhenReady {
                activity.launch {
                    appDialogRequestTask(activity)
                }
            }
        }
    }

    override fun show() {
        activity.launch {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            flowProcessor(activity)
        }
    }

}
