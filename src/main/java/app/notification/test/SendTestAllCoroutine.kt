package app.notification.test

import app.push.PushManager

/** The "all" test button: runs the push queue, every handler in turn, as the app does on its own. */
object SendTestAllCoroutine {

    suspend operator fun invoke() {
        PushManager.startPushQueue()
    }
}
