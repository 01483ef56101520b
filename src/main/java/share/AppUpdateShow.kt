package share

import app.context.IntentUtils
import kotlinx.coroutines.delay

/**
 * What the update check does once it completes (AppUpdateShowCoroutine.java is the compiled form of this body):
 * half a second later, if no update flow has started, it opens the app's page in the store.
 */
suspend fun AppUpdateShowCoroutine(updater: UpdateController) {
    delay(500L)
    if (!updater.updateInProgress) {
        val activity = updater.activity
        IntentUtils.openLink(activity, IntentUtils.getOwnPackageName(activity), null)
    }
}
