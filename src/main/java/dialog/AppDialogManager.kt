package dialog

import app.dialog2.AppDialogImpl
import app.dialog2.FlowDispatcher
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder

/**
 * Starts the home dialog flow of [activity] from its first task.
 */
suspend fun initHomeDialogTask(activity: MainActivity) {
    AppDialogImpl.isShown = false
    FlowDispatcher.initializeQueue()
    FlowDispatcher.processNext(activity)
}

/**
 * Goes on with the home dialog flow when [activity] comes back after a task left it
 * (see [FlowDispatcher.markInitialized]).
 */
suspend fun resumeDialogTask(activity: MainActivity) {
    if (FlowDispatcher.initialized) {
        FlowDispatcher.initialized = false
        FlowDispatcher.processNext(activity)
    }
    val pendingTasks = FlowDispatcher.pendingTasks
    if (pendingTasks != null && pendingTasks.size > 0) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }
}
