/*
 * Runs a fixed sequence of startup tasks for MainActivity, one at a time. processNext builds the
 * queue on first use, polls one task and dispatches it. Tasks with nothing to show call
 * processNext again directly. Tasks that show UI or make a request leave it to a callback, such as
 * AppDialogImpl2 or a permission callback, to continue. pendingTasks is shared global state: null
 * means the flow has not started, and empty means it has run out or was cleared by finish.
 */
package app.dialog2

import java.util.concurrent.LinkedBlockingDeque
import androidx.lifecycle.Lifecycle
import com.syrevel.family.ui.MainActivity
import api.CommonRequest
import app.core.AppContext
import app.prefs.AppSettings
import strings.StringDecoder
import kotlinx.coroutines.launch
import notify.permission.NotificationUtils

/**
 * Runs the dialog flow of [MainActivity]: keeps a queue of [DialogTask]s and handles them one at a time.
 */
object FlowDispatcher {

    /**
     * Stays null until the first processNext and then holds a copy of DEFAULT_QUEUE, so polling
     * never drains the default.
     */
    var pendingTasks: LinkedBlockingDeque<DialogTask>? = null
    /**
     * Holds the fixed task order and is created on first access; initializeQueue copies it and
     * never polls it directly.
     */
    private val DEFAULT_QUEUE = lazy {
        LinkedBlockingDeque<DialogTask>().apply {
            add(DialogTask.SHARE_LINK)
            add(DialogTask.HANDLE_INTENT)
            add(DialogTask.SHARE_COPY)
            add(DialogTask.PERMISSION)
            add(DialogTask.UPDATE)
            add(DialogTask.RATING)
            add(DialogTask.EVENT)
            add(DialogTask.NONE)
        }
    }
    /**
     * Set to true only by markInitialized.
     */
    var initialized: Boolean = false

    fun markInitialized() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        initialized = true
    }

    /**
     * Takes the next task from the queue and handles it. Tasks with nothing to show
     * go on with the next one.
     */
    suspend fun processNext(mainActivity: MainActivity) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // An empty queue means the flow has already run to its end.
        if (pendingTasks?.size == 0) return
        // A fresh queue is built only when none exists, so a queue emptied by polling or by finish
        // is never rebuilt here.
        if (pendingTasks == null) initializeQueue()
        // Reads the var into a local so the value stays fixed even if pendingTasks is reassigned.
        val queue = pendingTasks ?: return
        // poll returns null on an empty deque instead of blocking, which ends the call.
        val task: DialogTask = queue.poll() ?: run {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        when (task) {
            DialogTask.SHARE_LINK -> AppDialogImpl.handleShareCodeLink(mainActivity)
            DialogTask.HANDLE_INTENT -> {
                AppDialogImpl.handleIntent(mainActivity.intent, mainActivity)
            }
            DialogTask.SHARE_COPY -> AppDialogImpl.handleShareCodeCopy(mainActivity)
            DialogTask.PERMISSION -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // If permission is already granted, the task shows nothing and the flow recurses
                // straight to UPDATE.
                if (NotificationUtils.areNotificationsEnabled(mainActivity)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    processNext(mainActivity)
                } else {
                    // Without a helper, the app dialog is shown instead of a permission request.
                    val helper = mainActivity.notificationHelper
                    when (helper) {
                        null -> {
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            AppDialogImpl.showAppDialog(mainActivity)
                        }
                        else -> {
                            val permissionCallback = PermissionCallback(mainActivity)
                            // This is checked again against the application context, and an
                            // enabled result is reported to the callback as granted.
                            if (NotificationUtils.areNotificationsEnabled(AppContext.appContext)) {
                                permissionCallback(true)
                            } else {
                                val hostActivity = helper.activity
                                // The request is made only while the helper's activity is alive;
                                // otherwise no callback runs and the flow stays at this task.
                                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    helper.callback = permissionCallback
                                    // Already asked twice: report the permission as denied.
                                    if (AppSettings.launchCount >= 2) {
                                        permissionCallback(false)
                                    } else {
                                        // Example: a launchCount of 0 or 1 reaches this launch,
                                        // while 2 or more takes the denial branch above.
                                        helper.launcher.launch(StringDecoder.decode("", ""))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            DialogTask.UPDATE -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // When featureOn is set, the update request is skipped once: the flag is cleared
                // in memory and in the store, and a later UPDATE task will query.
                if (AppSettings.featureOn) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    AppSettings.featureOn = false
                    AppSettings.store.put(false, StringDecoder.decode("", ""))
                    processNext(mainActivity)
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    // What happens next depends on the callback: showUpdateDialog resumes the
                    // queue, while onUpdateChosen opens UpdateActivity instead.
                    CommonRequest.getUpdateVersion(AppDialogImpl2(mainActivity))
                }
            }
            DialogTask.RATING -> AppDialogImpl.handleRating(mainActivity)
            DialogTask.EVENT -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                mainActivity.launch {
                    when (mainActivity.lifecycle.currentState) {
                        // Before the activity reaches CREATED, an observer is registered;
                        // otherwise the started handler runs at once. EVENT does not call
                        // processNext, so NONE stays queued.
                        Lifecycle.State.INITIALIZED -> {
                            mainActivity.lifecycle.addObserver(
                                ActivityEventRecorder(mainActivity)
                            )
                        }
                        else -> {
                            EventHandler().onActivityStarted(mainActivity)
                        }
                    }
                }
            }
            // NONE is the last task, so the queue is empty afterwards and any later call returns
            // at the empty check.
            DialogTask.NONE -> StringDecoder.decode("", "")
        }
    }

    /**
     * Ends the flow: the tasks still queued are dropped.
     */
    fun finish() {
        // Clearing rather than nulling keeps the size check at zero, so processNext returns early
        // instead of rebuilding the queue.
        pendingTasks?.clear()
    }

    /**
     * Replaces any current queue with a full copy of the default order, which restarts the flow
     * from SHARE_LINK.
     */
    fun initializeQueue() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        pendingTasks = LinkedBlockingDeque(DEFAULT_QUEUE.value)
    }
}
