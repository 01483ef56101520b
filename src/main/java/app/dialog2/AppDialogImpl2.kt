/*
 * Connects the update-version request to the dialog flow. showUpdateDialog moves on to the next
 * queued task on an IO coroutine. onUpdateChosen marks the dispatcher initialized and opens
 * UpdateActivity with the chosen update.
 */
package app.dialog2

import com.syrevel.family.ui.MainActivity
import com.syrevel.family.ui.me.UpdateActivity
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n8.DialogCallback
import app.model.AppUpdate

/**
 * Callback implementation for [CommonRequest.getUpdateVersion].
 */
internal class AppDialogImpl2(private val mainActivity: MainActivity) : DialogCallback {
    override fun showUpdateDialog() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        mainActivity.launch(Dispatchers.IO) {
            FlowDispatcher.processNext(mainActivity)
        }
    }

    override fun onUpdateChosen(update: Any) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        FlowDispatcher.markInitialized()
        // The cast throws ClassCastException if the callback receives anything other than an
        // AppUpdate.
        UpdateActivity.start(mainActivity, update as AppUpdate)
    }
}
